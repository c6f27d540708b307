/*
 * Forwards download events from the plugin interface to an optional listener, and reports the
 * result of each download that finishes or fails. The constructor records whether the target file
 * already existed. That flag goes into both the success and the error report. Start, progress and
 * pause events are only forwarded, never reported.
 */
package apk.util;

import com.vivo.mobilead.bridge.PluginDownloadListener;

import java.io.File;

public final class PluginDownloadCallback implements PluginDownloadListener {
    public final com.vivo.adloadsdk.manager.entity.f_2 pluginInfo;
    public final com.vivo.adloadsdk.manager.check.b callback;
    public final boolean fileExists;

    public PluginDownloadCallback(com.vivo.adloadsdk.manager.entity.f_2 pluginInfo, com.vivo.adloadsdk.manager.check.b callback) {
        this.pluginInfo = pluginInfo;
        this.callback = callback;
        // Checked once at construction, before any download event arrives, so a file written by
        // this download does not change it.
        this.fileExists = new File(pluginInfo.j).exists();
    }

    @Override
    public final void onDownloadComplete(File file) {
        PluginReporter reporter = PluginReporter.getInstance();
        com.vivo.adloadsdk.manager.entity.f_2 info = pluginInfo;
        // Status 1 with an empty reason marks success; concatenating an empty string turns the
        // numeric fields into text.
        reporter.reportDownload(info.a_5 + "", info.b_3, info.c_3 + "", "", info.g, 1, fileExists);
        com.vivo.adloadsdk.manager.check.b listener = callback;
        // The report is sent before the listener hears of completion.
        if (listener != null) listener.a(info);
    }

    @Override
    public final void onDownloadStart(long current, long total) {
        com.vivo.adloadsdk.manager.check.b listener = callback;
        if (listener != null) listener.onDownloadStart(current, total);
    }

    @Override
    public final void onError(int code, String msg) {
        com.vivo.adloadsdk.manager.check.b listener = callback;
        // Here the order is reversed: the listener is told first, then the report follows with
        // status 0 and the error message as the reason.
        if (listener != null) listener.onError(code, msg);
        PluginReporter reporter = PluginReporter.getInstance();
        com.vivo.adloadsdk.manager.entity.f_2 info = pluginInfo;
        reporter.reportDownload(info.a_5 + "", info.b_3, info.c_3 + "", msg, info.g, 0, fileExists);
    }

    @Override
    public final void onPaused() {
        com.vivo.adloadsdk.manager.check.b listener = callback;
        if (listener != null) listener.onPaused();
    }

    @Override
    public final void onProgressUpdate(int progress) {
        com.vivo.adloadsdk.manager.check.b listener = callback;
        if (listener != null) listener.onProgressUpdate(progress);
    }
}

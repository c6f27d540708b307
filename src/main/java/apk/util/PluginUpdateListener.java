/*
 * Receives the answer to an update query started by PluginManager, clears the manager's updating
 * flag so another query can run, and passes the result on. On success, the JSON is parsed into a
 * new plugin info. Its g() value becomes the manager's lastQueryTime before the caller's listener
 * receives the info.
 */
package apk.util;

import android.text.TextUtils;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

public final class PluginUpdateListener implements PluginInterface.OnPluginUpdateListener {
    public final PluginManager manager;
    public final com.vivo.adloadsdk.manager.check.c callback;

    public PluginUpdateListener(PluginManager manager, com.vivo.adloadsdk.manager.check.c callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String msg, int code) {
        // Cleared first, so even a failure with no listener unblocks the next query.
        manager.updating = false;
        VADLog.e("VivoAdManager", "onFailure msg = " + msg + " code = " + code);
        com.vivo.adloadsdk.manager.check.c listener = callback;
        if (listener != null) {
            listener.onFailure(msg, code);
        }
    }

    @Override
    public final void onSuccess(String json) {
        manager.updating = false;
        VADLog.d("Vivo_PluginDownload", json);
        // An empty answer stops here: the flag is cleared but the listener is never called.
        if (TextUtils.isEmpty(json)) return;
        com.vivo.adloadsdk.manager.entity.f_2 info = new com.vivo.adloadsdk.manager.entity.f_2();
        info.f(json);
        // Set before the listener is called, so the listener already sees the new value on the
        // manager.
        manager.lastQueryTime = info.g();
        com.vivo.adloadsdk.manager.check.c listener = callback;
        if (listener != null) {
            listener.a(info);
        }
    }
}

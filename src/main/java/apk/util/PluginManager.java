/*
 * Checks for plugin updates and starts plugin downloads through a plugin interface that is loaded
 * on first use. The updating flag stops queries from overlapping. It is set before a query, and
 * cleared by PluginUpdateListener when the query answers, or here when loading or querying fails.
 * Downloads use the same interface, so a download can only start after a query has loaded it.
 */
package apk.util;

import android.app.Application;
import android.content.Context;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

public final class PluginManager implements com.vivo.adloadsdk.manager.base.a {
    public volatile boolean updating = false;
    public volatile long lastQueryTime = 0L;
    public Application application;
    public PluginInterface pluginInterface;

    @Override
    public final synchronized void a(int requestType, final com.vivo.adloadsdk.manager.check.c callback) {
        try {
            // While a query is in flight, later calls return without ever calling their callback.
            if (updating) {
                return;
            }
            updating = true;
            if (pluginInterface == null) {
                Object obj = ApkUtils.loadPluginObject(application);
                // instanceof is also false for null, so a missing object and a wrong object both
                // end in the -1 failure with the flag cleared.
                if (obj instanceof PluginInterface) {
                    pluginInterface = (PluginInterface) obj;
                } else {
                    VADLog.e("Vivo_PluginDownload", "PluginInterface implementation is not an instance of PluginInterface");
                    updating = false;
                    if (callback != null) {
                        callback.onFailure("PluginInterface not found", -1);
                    }
                    return;
                }
            }
            PluginInterface pluginInterface = this.pluginInterface;
            // The flag stays set here; PluginUpdateListener clears it on success or failure.
            pluginInterface.queryNetWorkUpdate(requestType, 1, new PluginUpdateListener(this, callback));
        } catch (Exception e) {
            // Clearing the flag on any exception keeps later queries from being blocked for good.
            updating = false;
            VADLog.print("VivoAdManager", e);
            if (callback != null) {
                callback.onFailure(e.getMessage(), -1);
            }
        }
    }

    @Override
    public final void a(com.vivo.adloadsdk.manager.entity.f_2 pluginInfo) {
    }

    @Override
    public final File a(Context context, final com.vivo.adloadsdk.manager.entity.f_2 pluginInfo, final com.vivo.adloadsdk.manager.check.b downloadCallback) {
        PluginInterface pluginInterface = this.pluginInterface;
        if (pluginInterface != null) {
            return pluginInterface.downloadPlugin(context, pluginInfo.l, pluginInfo.j, pluginInfo.d,
                    new PluginDownloadCallback(pluginInfo, downloadCallback));
        }
        // Returns null when no query has loaded the interface yet.
        return null;
    }
}

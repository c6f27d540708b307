// Stand-in for the ad plugin loader. No plugin is installed at first, so plugin mode is off and the
// ad SDK runs in-process; the ready plugin describes that built-in SDK until an update check
// downloads a newer one, which then becomes the ready plugin.
package com.vivo.adloadsdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.b;
import com.vivo.adloadsdk.manager.base.a;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f_2;

import java.io.File;

public final class LightApp {
    private static final LightApp INSTANCE = new LightApp();
    private Application application;
    private b reporter;
    private boolean safetyCheck;
    private f_2 readyPlugin;

    public static LightApp getInstance() {
        return INSTANCE;
    }

    public void setOpenSafetyCheck(boolean open) {
        safetyCheck = open;
    }

    public void init(Application application, b reporter) {
        this.application = application;
        this.reporter = reporter;
        f_2 builtIn = new f_2();
        builtIn.f("{\"pluginSv\":1,\"pluginSvN\":\"built-in\",\"pluginApiVersion\":1,\"strategyId\":\"\"}");
        readyPlugin = builtIn;
        Log.i("LightApp", "init, safety check " + safetyCheck);
    }

    public f_2 getReadyPlugin() {
        return readyPlugin;
    }

    /** Only a downloaded plugin file makes plugin mode. */
    public boolean isPluginMode() {
        return readyPlugin != null && readyPlugin.j != null && !readyPlugin.j.isEmpty() && new File(readyPlugin.j).exists();
    }

    public PluginApplication getApplication(int version) {
        return null;
    }

    /** No plugin class loader exists here, so plugin classes are not found. */
    public Class<?> loadPluginClass(Context context, String name) {
        return null;
    }

    /**
     * Asks the manager for an update, downloads it (into the app's files unless the answer names a
     * path), and makes it the ready plugin.
     */
    public void checkRemoteUpdate(final a manager) {
        manager.a(1, new c() {
            @Override
            public void onFailure(String msg, int code) {
                Log.w("LightApp", "update check failed: " + msg + " " + code);
            }

            @Override
            public void a(final f_2 info) {
                if (info.j == null || info.j.isEmpty()) {
                    info.j = new File(application.getFilesDir(), "adplugin/" + info.a_5 + ".apk").getPath();
                }
                manager.a(application, info, new com.vivo.adloadsdk.manager.check.b() {
                    @Override
                    public void a(f_2 done) {
                        readyPlugin = done;
                        manager.a(done);
                    }

                    @Override
                    public void onDownloadStart(long current, long total) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.w("LightApp", "download failed: " + msg + " " + code);
                    }

                    @Override
                    public void onPaused() {
                    }

                    @Override
                    public void onProgressUpdate(int progress) {
                    }
                });
            }
        });
    }
}

/*
 * Wraps the caller's init callback for AdInitHelper.initAd. A failure in plugin mode becomes a
 * direct retry, and success marks the helper initialized, reports load time and flushes queued
 * plugin reports.
 */
package app.ads3;

import android.app.Application;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.utils.SafeVInitCallback;

import apk.util.ApkUtils;
import apk.util.PluginReporter;

import java.util.HashMap;
import java.util.Map;

public final class PluginInitCallback extends SafeVInitCallback {

    public final AdInitHelper helper;
    public final Application application;

    public final VAdConfig config;
    public final VInitCallback callback;

    /**
     * callback goes to the SafeVInitCallback base and callback2 is kept for the direct retry;
     * initAd passes the same object for both.
     */
    public PluginInitCallback(AdInitHelper helper,
                              VInitCallback callback,
                              Application application,
                              VAdConfig config,
                              VInitCallback callback2) {
        super(callback);
        this.helper = helper;
        this.application = application;
        this.config = config;
        this.callback = callback2;
    }

    @Override
    public void failed(VivoAdError adError) {
        // The base failed is skipped in plugin mode, so the caller hears only the retry's outcome.
        // That outcome bypasses this wrapper and leaves initialized false.
        helper.initialized = false;
        if (ApkUtils.isPluginMode()) {
            helper.initDirect(application, config, callback, "init plugin error");
            return;
        }
        /* 初始化失败提示外层 */
        super.failed(adError);
    }

    @Override
    public void suceess() {
        // The caller is notified before initialized turns true.
        super.suceess();
        /* 标记为完成 */
        helper.initialized = true;

        PluginReporter instance = PluginReporter.getInstance();
        instance.reportLoad(application,
                "",
                helper.initStartTime,
                1,
                helper.initialized);

        PluginReporter sgt = PluginReporter.getInstance();
        // Each queued entry is forwarded by type to the loaded plugin object, then the map is
        // cleared so nothing is sent twice. A null plugin object drops the entries, and any
        // Exception skips the clear.
        HashMap<String, Map<String, String>> payload = (HashMap<String, Map<String, String>>) sgt.payload;
        try {
            if (!payload.isEmpty()) {
                PluginInterface instance2 = (PluginInterface) ApkUtils.loadPluginObject(application);
                for (String type : payload.keySet()) {
                    Map<String, String> schemaPayload = payload.get(type);
                    if (instance2 != null) {
                        instance2.reportPlugin(type, schemaPayload);
                    }
                }
                payload.clear();
            }
        } catch (Exception ignore) {

        }
    }
}

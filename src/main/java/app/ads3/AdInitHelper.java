/*
 * Starts the ad SDK either through a plugin manager driven by reflection or through VivoAdHelper
 * directly, skips the work once a start has succeeded, and reports load time. initAd records the
 * application and start time, initializes LightApp and registers the ready plugin's context. It
 * then hands a PluginInitCallback to whichever path runs; that callback sets initialized, and
 * initDirect is the shared fallback. checkForUpdates reads application, so initAd must run first.
 */
package app.ads3;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.manager.entity.f_2;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

import java.lang.reflect.Method;

import apk.util.ApkUtils;
import apk.util.PluginManager;
import apk.util.PluginReporter;
import reporting.Dispatcher;

public final class AdInitHelper {

    public Application application;
    /**
     * True only after PluginInitCallback.suceess, and failed resets it. It is volatile so a write
     * from the callback's thread is seen by later initAd calls.
     */
    public volatile boolean initialized;
    /**
     * Created once by checkForUpdates; being volatile is what lets its double-checked locking
     * publish a fully built manager.
     */
    public volatile PluginManager updateChecker;
    /** @see System#currentTimeMillis() */
    public long initStartTime;

    /**
     * @param application 正常来说传入Application的Context即可。
     * @param config 初始化广告配置参数
     * @param callback 接入方用于监听成功、失败的回调
     */
    public void initAd(Application application, VAdConfig config, String testServer, boolean agreePrivacy, VInitCallback callback) {
        // A finished init only reports success again and swallows anything the callback throws.
        // The flag turns true only in the callback, so a second call made before that runs the
        // whole sequence again.
        if (initialized) {
            if (callback != null) try {
                callback.suceess();
            } catch (Throwable ignore) {
            }
            return;
        }
        this.application = application;
        /*
         * 上报初始化耗时统计
         */
        initStartTime = System.currentTimeMillis();
        LightApp.getInstance().setOpenSafetyCheck(true);
        LightApp.getInstance().init(application, new Dispatcher(20, this, application));


        /** 广告插件加载 */
        f_2 readyPlugin = LightApp.getInstance().getReadyPlugin();
        if (readyPlugin != null) {
            PluginApplication pluginApp = LightApp.getInstance().getApplication(readyPlugin.a_5);
            // Any failure while registering the context is only logged, and init goes on.
            if (pluginApp != null && ApkUtils.isPluginMode()) {/* 资源加载上下文配置 */
                try {
                    Class<?> pluginResourceClass = LightApp.getInstance().loadPluginClass(application, "com.vivo.mobilead.adinterface.PluginResoures");
                    if (pluginResourceClass != null) {
                        Object pluginResourcesObj = ReflectUtils.invokeStaticMethod(pluginResourceClass, "getInstance", null, null);
                        if (pluginResourcesObj != null) {
                            ReflectUtils.invokeMethod(pluginResourcesObj, "registerPluginContext", new Class[]{Context.class}, new Object[]{pluginApp});
                        }
                    }
                } catch (Throwable e) {
                    VADLog.print(e);
                }

            }
        }

        // The caller's callback is passed twice: once as the wrapped delegate and once as the
        // target of a direct retry after a plugin failure.
        PluginInitCallback pluginInitCallback = new PluginInitCallback(this, callback, application, config, callback);
        // Plugin mode falls back to initDirect in three cases: a null manager instance, a class
        // that failed to load, or any Exception from the reflective calls, whose message becomes
        // the report text.
        if (ApkUtils.isPluginMode()) {
            try {
                Class<?> mgrCls = LightApp.getInstance().loadPluginClass(application, "com.vivo.mobilead.manager.VivoAdManagerPlugin");
                if (mgrCls != null) {
                    Method getInstanceMethod = mgrCls.getMethod("getInstance");
                    Object mgrObj = getInstanceMethod.invoke(null);
                    if (mgrObj != null) {
                        if (!TextUtils.isEmpty(testServer)) {
                            ReflectUtils.invokeMethod(mgrObj, "useTestServer", new Class[]{String.class}, new Object[]{testServer});
                        }
                        ReflectUtils.invokeMethod(mgrObj, "setAgreePrivacyStrategy", new Class[]{boolean.class}, new Object[]{agreePrivacy});
                        ReflectUtils.invokeMethod(mgrObj, "init", new Class[]{Application.class, VAdConfig.class, VInitCallback.class}, new Object[]{application, config, pluginInitCallback});
                    } else {
                        VADLog.e("AdInitHelper", "Failed to get plugin instance");
                        initDirect(application, config, pluginInitCallback, "Plugin instance is null");
                    }
                } else {
                    ApkUtils.pluginEnabled = false;
                    initDirect(application, config, pluginInitCallback, "loadPluginClass com.vivo.mobilead.manager.VivoAdManagerPlugin error");
                }
            } catch (Exception e) {
                VADLog.print(e);
                initDirect(application, config, pluginInitCallback, e.getMessage());
            }
        } else {
            VivoAdHelper.from().applicationInit(application, config, pluginInitCallback);
        }

    }

    /**
     * Direct fallback. When called from PluginInitCallback.failed, callback is the caller's own
     * callback, so the retry's result goes straight to the caller and initialized stays false.
     */
    public void initDirect(Application app,
                           VAdConfig config,
                           VInitCallback callback,
                           String msg) {
        ApkUtils.pluginEnabled = false;
        VivoAdHelper.from().applicationInit(app, config, callback);
        PluginReporter instance = PluginReporter.getInstance();
        // Reports -1 and always true, where PluginInitCallback.suceess reports 1 and the
        // initialized flag; initStartTime comes from initAd.
        instance.reportLoad(app,
                msg,
                initStartTime,
                -1,
                true);
    }

    /**
     * 检查更新、在初始化完成后调用。
     */
    public void checkForUpdates() {
        // Double-checked locking on this. Every call then asks LightApp for a remote update with
        // the same manager.
        if (updateChecker == null) {
            synchronized (this) {
                if (updateChecker == null) {
                    PluginManager manager = new PluginManager();
                    manager.application = application;
                    updateChecker = manager;
                }
            }
        }
        LightApp.getInstance().checkRemoteUpdate(updateChecker);
    }
}

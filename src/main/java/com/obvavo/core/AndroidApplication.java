/*
 * Keeps the running Application in a static field, set in safetyAttachBaseContext.
 * getApplication() returns it to code such as AdConfManager, and returns null before that call.
 */
package com.obvavo.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obvavo.ad.AdPlatformType;

import app.compat.SafeApplication;

/**
 * Base Application of the SDK: keeps the running instance for static access.
 */
public abstract class AndroidApplication extends SafeApplication {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        // Reads the debuggable flag from the app's info. Throws NullPointerException when called
        // before safetyAttachBaseContext.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * This build carries the vivo adapter only.
     */
    public static AdPlatformType queryAdPlatform() {
        return AdPlatformType.VIVO;
    }

    @Override
    public void safetyAttachBaseContext(Context base) {
        application = this;
    }
}

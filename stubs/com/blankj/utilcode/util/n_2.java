// Stand-in for the AndroidUtilCode helper library (com.blankj.utilcode.util, under the obfuscated
// names the code calls): n_2 reaches the ActivityThread and, as the lifecycle callbacks the library
// registers, keeps the app's live activities, newest first.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class n_2 implements Application.ActivityLifecycleCallbacks {
    public static final n_2 g = new n_2();

    public final LinkedList<Activity> a = new LinkedList<>();

    public static Object c() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        a.addFirst(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        a.remove(activity);
    }
}

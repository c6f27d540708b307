// Stand-in for the AndroidUtilCode library (com.blankj:utilcodex, an AAR): its activity lifecycle
// callbacks, which the library registers on the Application. INSTANCE keeps the app's live
// activities in mActivityList, newest first; getActivityThread reaches the ActivityThread. The
// library keeps these members to its package; they are public here for AppHelper.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class UtilsActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {
    public static final UtilsActivityLifecycleImpl INSTANCE = new UtilsActivityLifecycleImpl();

    public final LinkedList<Activity> mActivityList = new LinkedList<>();

    /** The current ActivityThread (ActivityThread.currentActivityThread), or null. */
    public static Object getActivityThread() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.addFirst(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Empty here, so mActivityList stays in creation order; the library's callback moves a resumed
     * activity to the front, so its first entry is the top activity.
     */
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
        mActivityList.remove(activity);
    }
}

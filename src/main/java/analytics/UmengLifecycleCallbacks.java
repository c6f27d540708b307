/*
 * Reports activity pauses and resumes to MobclickAgent so the library can time each page;
 * UmengEventReporter.init registers it on the application.
 */
package analytics;

import android.app.Activity;

import app.compat.ActivityLifecycleAdapter;

import com.umeng.analytics.MobclickAgent;

public final class UmengLifecycleCallbacks extends ActivityLifecycleAdapter {
    @Override
    public final void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MobclickAgent.onResume(activity);
    }
}

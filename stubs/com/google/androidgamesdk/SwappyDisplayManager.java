// Stand-in for the Android Games SDK frame pacing library (an AAR): the display manager's activity.
package com.google.androidgamesdk;

import android.app.Activity;

public class SwappyDisplayManager {
    public Activity mActivity;

    public SwappyDisplayManager(Activity activity) {
        mActivity = activity;
    }
}

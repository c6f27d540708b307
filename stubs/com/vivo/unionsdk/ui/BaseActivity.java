// Stand-in for the vendor union SDK's page base: a page drawn into a host Activity, with the
// page parameters it was opened with.
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

public abstract class BaseActivity {
    protected final Activity activity;
    protected final Map<String, String> parameters;
    protected final String appId;

    public BaseActivity(Activity activity, Map<String, String> parameters) {
        this.activity = activity;
        this.parameters = parameters;
        this.appId = parameters.get("appId");
    }

    public void onCreate() {
        lockScreenOrientation();
    }

    public boolean onBackPressed() {
        finishPage();
        return true;
    }

    public void onDestroy() {
    }

    public void lockScreenOrientation() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finishPage() {
        activity.finish();
    }
}

/*
 * Base activity with helpers for the app version name and screen rotation. It passes
 * activity-result and permission-result callbacks on as local broadcasts, so other components in
 * the process can react without being this activity.
 */
package agreement;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseActivity extends Activity {

    /**
     * Returns an empty string if the package lookup throws for any reason.
     */
    public String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Throwable tr) {
            return "";
        }
    }

    /**
     * Rotation is read from the current display: 90 and 270 degrees count as horizontal and 0 and
     * 180 as portrait, so exactly one of the two methods returns true.
     */
    public boolean isHorizontalScreen() {
        return getDisplay().getRotation() == Surface.ROTATION_90
                || getDisplay().getRotation() == Surface.ROTATION_270;
    }

    public boolean isPortraitScreen() {
        return getDisplay().getRotation() == Surface.ROTATION_0
                || getDisplay().getRotation() == Surface.ROTATION_180;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Receivers register for this action and read the request_code, result_code and data
        // extras; super runs first, so the activity's own handling comes before the broadcast.
        Intent intent = new Intent("listen_on_activity_result");
        intent.putExtra("request_code", requestCode);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The permission result is passed on only through this local broadcast, carrying the
        // request code, the permission names and the matching grant results array.
        Intent intent = new Intent("listen_on_request_permissions_result");
        intent.putExtra("request_code", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}

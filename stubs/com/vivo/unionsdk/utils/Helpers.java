// Stand-in for the vendor union SDK's helpers: SDK version, browser launch, process kill.
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Helpers {
    /** Version of this stand-in SDK. */
    public static String formatPackageVersion(Context context) {
        return "stand-in-1.0";
    }

    public static void openByBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

// Stand-in for Umeng crash reporting (UMCrash): logs custom error reports.
package com.umeng.umcrash;

import android.util.Log;

public final class UMCrash {
    public static void generateCustomLog(Throwable throwable, String type) {
        Log.e("UMCrash", type, throwable);
    }
}

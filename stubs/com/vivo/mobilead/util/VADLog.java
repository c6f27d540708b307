// Stand-in for outside code: the ad SDK's logger (to android.util.Log).
package com.vivo.mobilead.util;

import android.util.Log;

public final class VADLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(Throwable t) {
        Log.w("VADLog", t);
    }

    public static void print(String tag, Throwable t) {
        Log.w(tag, t);
    }
}

// Stand-in for the vendor union SDK's logger: forwards to android.util.Log.
package com.vivo.unionsdk.utils;

import android.util.Log;

public final class LOG {
    public static void d(String tag, String msg) { Log.d(tag, msg); }

    public static void d(String tag, String msg, Throwable t) { Log.d(tag, msg, t); }

    public static void i(String tag, String msg) { Log.i(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }

    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}

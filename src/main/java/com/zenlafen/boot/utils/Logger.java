/*
 * A thin wrapper over Log.d: one overload logs under the tag "LynxSdk", the other under the
 * caller's tag.
 */
package com.zenlafen.boot.utils;

import android.util.Log;

/** Debug log of the channel. */
public final class Logger {
    private static final String TAG = "LynxSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

/*
 * Sends work to the main thread through one Handler on the main Looper, created lazily.
 */
package com.zenlafen.boot.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the UI thread. */
public final class ThreadUtil {
    private static Handler mainHandler;

    public static void init() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /** Runs at once when already on the UI thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        // On the UI thread the task runs synchronously, before this call returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            init();
            mainHandler.post(task);
        }
    }
}

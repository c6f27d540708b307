/*
 * Each post builds a new Handler on the main Looper, so it can be called from any thread without
 * setup.
 */
package norrelia;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, in posting order.
 */
public final class MainThreadPoster {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

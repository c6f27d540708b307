/*
 * Wrappers that swallow errors: each tryCatchRun catches any Throwable, Errors included, and logs
 * it as a warning under the tag "Enhance". It then does nothing more, runs a cleanup, or returns a
 * default value.
 */
package com.obvavo.core.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;
import java.util.function.Consumer;

import norrelia.Cleanable;
import norrelia.ResultTask;
import norrelia.Task;

/** Runs tasks with their exceptions caught and logged, and small collection helpers. */
public final class Enhance {
    private static final String TAG = "Enhance";
    private static final Random RANDOM = new Random();

    public static void tryCatchRun(Task task) {
        try {
            task.run();
        } catch (Throwable e) {
            Log.w(TAG, "task failed", e);
        }
    }

    /** Runs task; when it throws, onError cleans up. */
    public static void tryCatchRun(Task task, Cleanable onError) {
        try {
            task.run();
        } catch (Throwable e) {
            Log.w(TAG, "task failed", e);
            onError.cleanUp();
        }
    }

    /** The task's result, or defValue when it throws. */
    public static Object tryCatchRun(ResultTask task, Object defValue) {
        try {
            return task.runForResult();
        } catch (Throwable e) {
            Log.w(TAG, "task failed", e);
            return defValue;
        }
    }

    /**
     * Raw types: the consumer gets each element as an Object, in the collection's iteration order.
     */
    public static void forEach(Collection items, Consumer consumer) {
        for (Object item : items) {
            consumer.accept(item);
        }
    }

    /** A uniformly drawn element, or null when items is empty. */
    public static Object random(Collection items) {
        if (items.isEmpty()) {
            return null;
        }
        // Copies the items into a list so any Collection can be indexed; with 4 items, nextInt(4)
        // picks an index from 0 to 3 with equal chance.
        return new ArrayList(items).get(RANDOM.nextInt(items.size()));
    }
}

/*
 * Buffers Runnables until runAll posts them to the main thread. Once shutdown is true, enqueue
 * posts new tasks at once instead of buffering them.
 */
package norrelia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskQueue {
    public final List<Runnable> tasks = Collections.synchronizedList(new ArrayList<Runnable>());

    public final AtomicBoolean shutdown = new AtomicBoolean(false);

    /**
     * Both methods lock the queue, so no task can be added between runAll's copy and its removeAll
     * and then be lost.
     */
    public final synchronized void enqueue(Runnable task) {
        if (this.shutdown.get()) {
            MainThreadPoster.post(task);
        } else {
            this.tasks.add(task);
        }
    }

    public final synchronized void runAll() {
        List<Runnable> copy = new ArrayList<>(this.tasks);
        // Tasks are posted in the order they were queued, and removeAll drops only the posted
        // ones.
        for (Runnable task : copy) {
            MainThreadPoster.post(task);
        }

        this.tasks.removeAll(copy);
    }

}

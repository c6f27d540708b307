/*
 * Creates threads named "AsyncTask #1", "AsyncTask #2" and so on; the atomic counter gives
 * concurrent callers distinct numbers.
 */
package norrelia;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + counter.getAndIncrement());
    }
}

/*
 * Future extended with addListener, which takes a Runnable and the Executor to use.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<O> extends Future<O> {
    void addListener(Runnable runnable, Executor executor);
}

/*
 * Handles tasks a ThreadPoolExecutor refuses by throwing RejectedExecutionException with a message
 * naming the task and the executor.
 */
package norrelia;

import app.compat.StringUtils;

import java.lang.reflect.Field;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        String name;
        try {
            // For an inner-class runnable, the outer instance in this$0 gives a more telling class
            // name; when the field is absent or inaccessible, the runnable's own class name is
            // used.
            Field privateField = runnable.getClass().getDeclaredField("this$0");
            privateField.setAccessible(true);
            name = privateField.get(runnable).getClass().getName();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            name = runnable.getClass().getName();
        }
        throw new RejectedExecutionException(StringUtils.builderTriple("Task ", name, " rejected from ").append(executor.toString()).toString());
    }
}

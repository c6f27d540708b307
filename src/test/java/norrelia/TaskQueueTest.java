/*
 * Checks that TaskQueue holds enqueued tasks until shutdown is set and runAll is called. It then
 * runs them on the main looper in order, runs a task enqueued afterwards as well, and ends with an
 * empty tasks list.
 */
package norrelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskQueueTest {
    @Test
    public void tasksWaitUntilReadyThenRunOnMainThreadInOrder() {
        TaskQueue queue = new TaskQueue();
        List<String> ran = new ArrayList<>();
        queue.enqueue(() -> ran.add("login"));
        queue.enqueue(() -> ran.add("realName"));
        // While shutdown is false, idling the looper alone runs nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), ran);

        queue.shutdown.set(true);
        queue.runAll();
        queue.enqueue(() -> ran.add("exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("login", "realName", "exit"), ran);
        assertEquals(0, queue.tasks.size());
    }
}

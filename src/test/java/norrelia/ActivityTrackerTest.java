/*
 * Checks that ActivityTracker adds an activity on its created callback and drops it on its
 * destroyed callback. The test uses a bare BaseActivity subclass and a plain Application, so no
 * app start-up runs.
 */
package norrelia;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import agreement.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityTrackerTest {
    public static class Page extends BaseActivity {
    }

    @Test
    public void aDestroyedPageIsNoLongerTracked() {
        ActivityTracker tracker = new ActivityTracker();
        Page page = Robolectric.buildActivity(Page.class).get();
        tracker.onActivityCreated(page, null);
        assertEquals(1, tracker.activities.size());
        tracker.onActivityDestroyed(page);
        assertEquals(0, tracker.activities.size());
    }
}

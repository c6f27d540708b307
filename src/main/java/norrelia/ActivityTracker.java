/*
 * Tracks activity lifecycles for the whole app as a single instance. It keeps the screen on for
 * every created window and keeps an ActivityState for each BaseActivity, marking it active on
 * resume and inactive on pause and running its pending actions on resume. currentActivityRef
 * weakly follows the foreground activity. startedCount detects when the app becomes visible (0 to
 * 1) and hidden (1 to 0) and passes each pendingTasks entry to HotStartCallback with kind 1 or
 * kind 0.
 */
package norrelia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import agreement.BaseActivity;
import agreement.DialogActionListener;

import app.compat.ActivityLifecycleAdapter;

import com.obvavo.core.tool.Enhance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class ActivityTracker extends ActivityLifecycleAdapter {
    public static ActivityTracker instance;
    public final ConcurrentHashMap activities = new ConcurrentHashMap();
    public WeakReference currentActivityRef = null;
    public int startedCount = 0;
    public final ArrayList pendingTasks = new ArrayList();


    /**
     * Created on first use; the second null check inside the lock stops a thread that waited on
     * the lock from replacing an instance another thread has just created.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onActivityCreated(Activity act, Bundle savedInstanceState) {
        // Every created activity's window gets FLAG_KEEP_SCREEN_ON, not just BaseActivity ones;
        // OptionalBox covers a null window.
        Object window = OptionalBox.of(act.getWindow()).value;

        if (window != null) {
            ((Window) window).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Only BaseActivity instances get an entry, so the pause and resume state handling does
        // nothing for other activities.
        if (act instanceof BaseActivity) {
            // 放入map并以本身为key
            ActivityState state = new ActivityState();
            state.pending = new ArrayList();
            this.activities.put(act, state);
        }
        this.currentActivityRef = new WeakReference(act);
    }

    @Override
    public final void onActivityPaused(Activity act) {
        // Between a pause and the next create, start or resume, readers of currentActivityRef get
        // null.
        this.currentActivityRef = new WeakReference(null);
        Object found = OptionalBox.of((ActivityState) this.activities.get(act)).value;
        if (found != null) {
            ActivityState s = (ActivityState) found;
            s.active = false;
        }
    }

    @Override
    public final void onActivityResumed(Activity act) {
        Object found = OptionalBox.of((ActivityState) this.activities.get(act)).value;
        if (found != null) {
            ActivityState state = (ActivityState) found;
            state.active = true;
            ArrayList pending = state.pending;

            // Runs a copy so that actions queued while the loop runs are not iterated in flight;
            // removeAll then drops the copied actions, and any equal ones, from the live list.
            ArrayList snapshot = new ArrayList(pending);
            Enhance.forEach(snapshot, new DialogActionListener(1));
            pending.removeAll(snapshot);
        }

        this.currentActivityRef = new WeakReference(act);
    }

    @Override
    public final void onActivityStarted(Activity act) {
        this.currentActivityRef = new WeakReference(act);
        // Example: A starts (0 to 1, foreground callbacks), B starts (2), A stops (1), B stops (0,
        // background callbacks); passing between activities never reaches 0.
        if (this.startedCount == 0) {
            Enhance.forEach(this.pendingTasks, new HotStartCallback(act, 1));
        }

        ++this.startedCount;
    }

    @Override
    public final void onActivityStopped(Activity act) {
        --this.startedCount;
        if (this.startedCount == 0) {
            Enhance.forEach(this.pendingTasks, new HotStartCallback(act, 0));
        }

    }

    @Override
    public final void onActivityDestroyed(Activity act) {
        // A destroyed activity never resumes, so its state and waiting tasks are dropped.
        this.activities.remove(act);
    }
}

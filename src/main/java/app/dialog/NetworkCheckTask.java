/*
 * TimerTask whose type selects one of three periodic checks. Type 0 posts the offline prompt to
 * the main thread when NetworkMonitor's activity has no connection. Type 1 sends message 0 to a
 * FloatMenuManager's handler, and any other type sends message 1 to a FloatMenuView's handler, but
 * only when the user is not touching it.
 */
package app.dialog;

import android.app.Activity;

import norrelia.MainThreadPoster;

import com.obvavo.floatView.FloatMenuManager;
import com.obvavo.floatView.FloatMenuView;

import java.util.TimerTask;

public final class NetworkCheckTask extends TimerTask {
    public final int type;
    public final Object target;

    public NetworkCheckTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NetworkMonitor monitor = (NetworkMonitor) this.target;
                Activity activity = monitor.activity;
                if (!NetworkMonitor.isNetworkConnected(activity)) {
                    // A TimerTask runs on the Timer's own thread, so the view work is posted to
                    // the main thread. This check fires on every tick while offline, so the
                    // runnable uses dialogShown to add the overlay only once.
                    MainThreadPoster.post(new NetworkTaskRunnable(this, 0));
                }
                return;
            case 1:
                FloatMenuManager manager = (FloatMenuManager) this.target;
                if (!FloatMenuManager.isTouching(manager)) {
                    FloatMenuManager.getHandler(manager).sendEmptyMessage(0);
                }
                return;
            default:
                FloatMenuView v = (FloatMenuView) this.target;

                if (!v.touching) {
                    v.handler.sendEmptyMessage(1);
                }
        }

    }
}

/*
 * Passed to forEach over ActivityTracker's pendingTasks and applies each entry's hot-start control
 * for the given activity. Kind 0, sent when the last started activity stops, calls handleAppState
 * with true; any other kind, sent when the first one starts, calls it with false.
 */
package norrelia;

import android.app.Activity;

import ads.task.HotStartConfig;

import com.obvavo.ads.factory3.HotStartStrategyControl;

import java.util.function.Consumer;

public final class HotStartCallback implements Consumer {
    public final int kind;
    public final Activity activity;

    @Override
    public final void accept(Object item) {
        switch (this.kind) {
            case 0:

                Activity act2 = this.activity;
                StrategyCallback entry = (StrategyCallback) item;
                // Entries must be HotStartConfig; any Throwable, a bad cast included, is swallowed
                // so it cannot escape accept.
                try {
                    HotStartConfig cfg = (HotStartConfig) entry;
                    HotStartStrategyControl.handleAppState(cfg.activity, cfg.hotStartControl, act2, true);
                } catch (Throwable ignore) {
                }
                return;

            default:

                Activity act = this.activity;
                StrategyCallback entry2 = (StrategyCallback) item;
                try {
                    HotStartConfig cfg2 = (HotStartConfig) entry2;
                    HotStartStrategyControl.handleAppState(cfg2.activity, cfg2.hotStartControl, act, false);
                } catch (Throwable ignore2) {
                }
        }
    }

    public HotStartCallback(Activity activity, int code) {
        this.kind = code;
        this.activity = activity;
    }
}

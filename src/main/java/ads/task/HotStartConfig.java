package ads.task;

import android.app.Activity;

import norrelia.StrategyCallback;
import com.obvavo.ads.factory3.HotStartStrategyControl;

/**
 * Pairs the activity with its hot-start control. Both are fixed at construction and are not
 * checked for null.
 */
public final class HotStartConfig implements StrategyCallback {

    public final HotStartStrategyControl hotStartControl;
    public final Activity activity;
    public HotStartConfig(Activity activity, HotStartStrategyControl control) {
        this.activity = activity;
        hotStartControl = control;
    }
}

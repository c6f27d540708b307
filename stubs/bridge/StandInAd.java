// Stand-in for outside code: the ad network behind the plugin bridge. A request loads after a short
// delay on the main thread; a shown ad is a plain placeholder view, or for a self-render ad the view
// the app drew (in the container it is given, else over the activity's content), that reports shown, clicked when tapped, closed when its close
// button is tapped, and, for reward videos, the reward once the video time has run.
package bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class StandInAd implements Function<Object[], Object> {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Network reachable; false makes every request fail as a network error would. */
    public static volatile boolean online = true;
    public static long loadMillis = 300;
    public static long videoMillis = 5000;

    static final int BANNER = 38739983, INTERSTITIAL = 1779290127, REWARD = 1654979410,
            NATIVE = -354721222, SPLASH = -39458678;

    final int type;
    final String unitId;
    /** Context for views made before the ad is shown; set by the SDK's init. */
    public static android.content.Context context;
    PluginCallback events;
    View view;
    /** Self-render: the views the app drew the ad into, set before the show. */
    List<View> clickable = Collections.emptyList();
    View closeView;
    boolean closed;

    StandInAd(int type, String unitId) {
        this.type = type;
        this.unitId = unitId;
    }

    static void load(int type, Map request, PluginCallback callback) {
        String unitId = (String) request.get(-1230088557);
        MAIN.postDelayed(() -> {
            if (!online) {
                callback.onFailed(40001, "network error");
            } else if (unitId == null || unitId.isEmpty()) {
                callback.onFailed(40218, "no ad unit id");
            } else {
                callback.onLoaded(new StandInAd(type, unitId));
            }
        }, loadMillis);
    }

    @Override
    public Object apply(Object[] args) {
        switch ((Integer) args[0]) {
            case -301895803: // is ready
                return events == null && !closed;
            case 176641404: // price
                return 0.0;
            case -1645766414: // bind the show listener: shows the ad
                Map params = (Map) args[1];
                events = (PluginCallback) args[2];
                show((ViewGroup) params.get(829812365), (Activity) params.get(-1200300157));
                return null;
            case 1809588709: // close
                close();
                return null;
            case -1825238312: // native ads: this ad as the only item
                return Collections.singletonList(this);
            case -1578431245: // item view
            case -1904606923: // icon view
            case -1429259524: // media view
            case 1193670376: // image view
                return view != null ? view : (view = placeholder(context));
            case -1344724314: // exposed
                if (events != null) events.onShown();
                return null;
            case 167168907: // self-render: the app's rendered ad view, shown instead of the placeholder
                view = (View) args[1];
                return null;
            case -2030463623: // self-render: views that count as a click
                clickable = (List<View>) args[1];
                return null;
            case 1944544939: // self-render: the close view
                closeView = (View) args[1];
                return null;
            case 1194951703: // title
                return "Ad " + unitId;
            case 176613618: // description
                return "A stand-in ad";
            case -1904669763: // call to action
                return "Open";
            case 272507543: // closed view
                close();
                return null;
            default: // engagement hints and the shown mark change nothing here
                return null;
        }
    }

    private void show(ViewGroup container, Activity activity) {
        if (container == null && activity == null) {
            events.onFailed(40300, "no container");
            return;
        }
        if (view == null) view = placeholder(container != null ? container.getContext() : activity);
        if (view.getParent() == null) {
            if (container != null) {
                container.addView(view, new FrameLayout.LayoutParams(-1, type == BANNER ? 150 : -1));
            } else {
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(-1, -1));
            }
        }
        for (View v : clickable) v.setOnClickListener(c -> events.onClicked());
        if (closeView != null) closeView.setOnClickListener(c -> close());
        events.onShown();
        if (type == REWARD) {
            MAIN.postDelayed(() -> {
                if (!closed) events.onReward();
            }, videoMillis);
        }
    }

    private View placeholder(android.content.Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(type == REWARD ? Color.rgb(40, 90, 160) : Color.rgb(60, 60, 60));
        TextView label = new TextView(context);
        label.setText((type == REWARD ? "Reward video " : "Ad ") + unitId);
        label.setTextColor(Color.WHITE);
        frame.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.RED);
        close.setOnClickListener(v -> close());
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        frame.setOnClickListener(v -> {
            if (events != null) events.onClicked();
        });
        return frame;
    }

    private void close() {
        if (closed) return;
        closed = true;
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        if (events != null) events.onClosed();
    }
}

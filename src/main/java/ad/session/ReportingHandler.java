/*
 * Handles the result of a create request. On success it builds a parameter map from the
 * ForwardingRewardCallback and dispatches it with the event type through EventDispatcher, together
 * with a ValueCallback bound to this handler. On failure it reports an ErrorInfo to creator.
 */
package ad.session;

import apk.util.PluginReporter;

import bridge.EventDispatcher;
import bridge.ResultListener;
import bridge.ValueCallback;

import java.util.HashMap;

/**
 * ReportingHandler
 *
 * 创建请求的结果回调：成功时携带参数表分发事件，
 * 失败时以错误码 3006 通知 {@code creator}。
 */
public final class ReportingHandler implements ResultListener {
    public final PluginReporter creator;
    public final int eventType;
    /**
     * Supplies the String delegate and the alwaysReward flag that are copied into the dispatched
     * map.
     */
    public final ForwardingRewardCallback reporter;

    public ReportingHandler(PluginReporter creator, int eventType, ForwardingRewardCallback reporter) {
        this.creator = creator;
        this.eventType = eventType;
        this.reporter = reporter;
    }

    @Override
    public final void onResult(boolean success) {

        if (success) {
            ValueCallback callback = new ValueCallback(this, 1);
            HashMap map = new HashMap<>();
            // The map keys are fixed integers. Apart from delegate and alwaysReward, the values
            // are constants, including an explicit null entry, which HashMap accepts.
            map.put(-1230088557, (String) reporter.delegate);
            map.put(-720347144, null);
            map.put(1552702022, 2);
            map.put(1502365150, -1);
            map.put(786494262, reporter.alwaysReward);
            map.put(1889552915, 0);
            // Arguments go in a fixed order: event type, the constant 1, the map, then the
            // callback.
            EventDispatcher.dispatch(462338603, new Object[]{eventType, 1, map, callback});
        } else {
            // The three text fields stay null, so only the code carries the failure.
            creator.notifyError(new ErrorInfo(3006, null, null, null));
        }
    }
}

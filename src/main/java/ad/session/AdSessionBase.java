package ad.session;

import android.view.ViewGroup;

import apk.util.PluginReporter;

import bridge.ValueCallback;

import java.util.LinkedHashMap;
import java.util.function.Function;

/**
 * AdSessionBase
 *
 * 广告会话基类，持有底层会话对象与参数容器，并提供发送事件/视图绑定/查询/监听器绑定等基础能力，
 * 避免在各子类中重复实现通用逻辑。
 */
public abstract class AdSessionBase {
    /**
     * Bridge to the underlying session. It must be set before any send, query or bind method,
     * since they all dereference it.
     */
    public PluginReporter listener;
    /**
     * Parameter container whose payload is used as a LinkedHashMap, so keys keep insertion order.
     */
    public final PluginReporter params = new PluginReporter();

    /**
     * 将 eventType 与 payload 作为参数发送给底层会话对象
     */
    public final void sendEvent(int eventType, Object... payload) {
        listener.apply2(629904576, eventType, payload);
    }

    /**
     * Call this before bindListener, which sends the params map to the session.
     */
    public final void attachContainer(ViewGroup container) {
        ((LinkedHashMap) params.payload).put(829812365, container);
    }

    public final void sendShown() {
        listener.apply2(-2057960570, Boolean.TRUE);
    }

    public final void sendClose() {
        listener.apply2(1809588709);
    }

    /**
     * The result is unboxed, so a null from the session throws NullPointerException.
     */
    public final boolean isReady() {
        Object[] args = {-301895803};
        return (Boolean) ((Function) listener.payload).apply(args);
    }

    /**
     * The result is unboxed to double, so a null from the session throws NullPointerException.
     */
    public final double getPrice() {
        Object[] args = {176641404};
        return (Double) ((Function) listener.payload).apply(args);
    }

    /**
     * The parameter shadows the field. The field is the target session; the parameter is wrapped
     * in a ValueCallback and passed along with the params map.
     */
    public final void bindListener(PluginReporter listener) {
        ValueCallback callback =
                new ValueCallback(listener, 2);
        this.listener.apply2(-1645766414, (LinkedHashMap) params.payload, callback);
    }
}

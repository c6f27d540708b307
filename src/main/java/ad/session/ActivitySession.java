package ad.session;

import android.app.Activity;

import apk.util.PluginReporter;

import java.util.LinkedHashMap;

/**
 * ActivitySession
 *
 * 需要 Activity 的会话的抽象基类，提供将 Activity 写入参数并注册 NativeViewListener 的通用能力。
 */
public abstract class ActivitySession extends AdSessionBase {
    /**
     * True until a container has been put into params with attachContainer.
     */
    public final boolean needsContainer() {
        return !((LinkedHashMap) params.payload).containsKey(829812365);
    }

    /**
     * The Activity is written into params before bindListener sends the params map to the session.
     */
    public final void attach(Activity activity, NativeViewListener listener) {
        params.setActivity(activity);
        bindListener(new PluginReporter(listener, 15));
    }
}

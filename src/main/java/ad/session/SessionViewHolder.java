/*
 * Wraps one object from NativeSession.getNativeAds in a PluginReporter and reads its View through
 * the payload Function of that bridge.
 */
package ad.session;

import android.view.View;

import apk.util.PluginReporter;

import java.util.function.Function;

/**
 * SessionViewHolder 内部持有广告返回的对象，通过 getView() 获取广告 View
 */
public final class SessionViewHolder {
    public final PluginReporter bridge;

    public SessionViewHolder(Object holder) {
        this.bridge = new PluginReporter(holder);
    }

    /**
     * Each call asks the Function again with a one-key array; nothing is cached.
     */
    public final View getView() {
        Object[] args = {-1578431245};
        return (View) ((Function) bridge.payload).apply(args);
    }
}

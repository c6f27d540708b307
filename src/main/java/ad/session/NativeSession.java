/*
 * Native ad session that reads views and the ad list from the backing Function. Each query sends a
 * one-element key array and casts the answer. getNativeAds wraps each returned object in a
 * SessionViewHolder and caches the result after the first call. The view-event methods send the
 * exposure, click and close of a given View back through apply2.
 */
package ad.session;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public final class NativeSession extends ActivitySession {
    // getNativeAds 的缓存结果（可能缓存 null）
    public AtomicReference adsRef;
    public AtomicReference clickRef;
    public AtomicReference viewRef;

    /**
     * The icon, media and image views are fetched fresh on every call with no caching; a null
     * answer passes through as null.
     */
    public final View getIconView() {
        Object[] args = {-1904606923};
        return (View) ((Function) listener.payload).apply(args);
    }

    public final View getMediaView() {
        Object[] args = {-1429259524};
        return (View) ((Function) listener.payload).apply(args);
    }

    public final View getImageView() {
        Object[] args = {1193670376};
        return (View) ((Function) listener.payload).apply(args);
    }

    /**
     * Only the first call queries the backing Function; every later call returns the cached list,
     * or the cached null, without asking again.
     */
    public final List getNativeAds() {
        List value;
        List arr;
        // A non-null adsRef marks the list as already fetched, which keeps a cached null apart
        // from a list not yet fetched.
        if (this.adsRef != null) {
            // 已经初始化过，直接返回 AtomicReference 中的 List
            arr = (List) this.adsRef.get();
            return arr;
        } else {
            //拿到返回的List
            Object[] args = {-1825238312};
            value = (List) ((Function) listener.payload).apply(args);
        }
        // Example: three returned objects give a three-element list of SessionViewHolder; a null
        // or empty answer gives null.
        if (value == null || value.isEmpty()) {
            // 列表为空的时候缓存并返回 null
            arr = null;
        } else {
            // 列表不为空的时候加一层包装对象
            ArrayList<SessionViewHolder> list = new ArrayList<>();
            for (Object obj : value) {
                // 将返回的对象也放到 SessionViewHolder 中，并添加到 list 中
                list.add(new SessionViewHolder(obj));
            }
            arr = list;
        }
        // A new AtomicReference is stored rather than an existing one being set, and this is what
        // turns on the fetched state checked above.
        adsRef = new AtomicReference(arr);
        return arr;
    }

    // 广告展示回调
    public final void onExposed(View view) {
        listener.apply2(-1344724314, view);
    }

    // 点击广告回调
    public final void onClicked(View view) {
        listener.apply2(1944544939, view);
    }

    // 广告关闭回调
    public final void onClosedView(View view) {
        listener.apply2(272507543, view);
    }
}

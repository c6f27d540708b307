/*
 * Continuation frame for NativeAdExFactory.loadAndShowNativeAdWithCoroutine. On resume it stores
 * the value and re-enters that method with itself as the continuation.
 */
package ads.task;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.obvavo.ads.AdStyle;
import com.obvavo.ads.factory3.NativeAdExFactory;

public final class LoadAndShowNativeCoroutine extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public NativeAdExFactory cachedFactory;

    public final NativeAdExFactory factory;

    public LoadAndShowNativeCoroutine(NativeAdExFactory factory, Continuation completion) {
        super(completion);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateBits |= Integer.MIN_VALUE;
        // stateBits has its sign bit set first. Each non-continuation argument is null, 0 or 0.0F,
        // and the result goes back unchanged, including the suspended marker.
        return factory.loadAndShowNativeAdWithCoroutine(null, null, 0, null, 0.0F, null, this);
    }

    public Activity activity;
    public FrameLayout.LayoutParams layoutParams;
    public AdStyle style;
    public int retryCount;
    public float scale;
}

/*
 * Continuation frame for NativeAdFactory.loadAndShowNativeAdWithCoroutine. On resume it keeps the
 * value and calls that method again with itself as the continuation.
 */
package ads.task;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.obvavo.ads.AdStyle;
import com.obvavo.ads.factory3.NativeAdFactory;

public final class NativeShowCoroutine extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public NativeAdFactory adFactory;

    public final NativeAdFactory factory;

    public NativeShowCoroutine(NativeAdFactory factory, Continuation completion) {
        super(completion);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateBits |= Integer.MIN_VALUE;
        // The sign bit of stateBits is set first. The other arguments are null, 0 or 0.0F, and
        // whatever comes back, the suspended marker included, is returned unchanged.
        return factory.loadAndShowNativeAdWithCoroutine(null, null, 0, null, 0.0F, null, this);
    }

    public Activity activity;
    public FrameLayout.LayoutParams layoutParams;

    public int retryCount;
    public float scale;
    public AdStyle style;
    public FailedAdListener listener;
}

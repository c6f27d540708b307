/*
 * Continuation frame for NativeAdFactory.preLoadNativeAd. It keeps the resumed value and re-enters
 * that method with itself as the continuation.
 */
package ads.task;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import com.obvavo.ads.factory3.NativeAdFactory;

public final class PreLoadNativeCoroutine extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public NativeAdFactory cachedFactory;

    public final NativeAdFactory factory;

    public PreLoadNativeCoroutine(NativeAdFactory factory, Continuation completion) {
        super(completion);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateBits |= Integer.MIN_VALUE;
        // stateBits gets its sign bit set first. Both leading arguments are null, and the result
        // is returned as it is.
        return factory.preLoadNativeAd(null, null, this);
    }

    public Activity activity;
    public int retryCount;
    public Function1 loadCallback;
}

/*
 * Continuation frame for NativeAdExFactory.preLoadNativeAd. It records the resumed value and
 * re-enters that method with itself as the continuation.
 */
package ads.task;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import com.obvavo.ads.factory3.NativeAdExFactory;

public final class PreLoadNativeFactoryCoroutine extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public NativeAdExFactory factory;

    public final NativeAdExFactory factory2;

    public PreLoadNativeFactoryCoroutine(NativeAdExFactory factory2, Continuation completion) {
        super(completion);
        this.factory2 = factory2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateBits |= Integer.MIN_VALUE;
        // The sign bit is set before the call. Null fills both leading arguments, and the return
        // value, suspended marker included, passes straight through.
        return factory2.preLoadNativeAd(null, null, this);
    }

    public Activity activity;
    public int retryCount;
    public Function1 loadCallback;
}

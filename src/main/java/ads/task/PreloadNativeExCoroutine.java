/*
 * Keeps one suspended preloadAd call: result takes the value it resumes with, stateBits holds its
 * state, and the other public fields hold what preloadAd stores there across a suspension.
 */
package ads.task;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.obvavo.ads.factory3.NativeAdExFactory;

/**
 * Continuation frame for NativeAdExFactory.preloadAd. Each resume re-enters that method with this
 * frame.
 */
public final class PreloadNativeExCoroutine extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final NativeAdExFactory factory;

    public PreloadNativeExCoroutine(NativeAdExFactory factory, Continuation completion) {
        super(completion);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // The resumed value is stored first so preloadAd reads it from this frame.
        result = o;
        // The top bit is set before re-entry so the callee can read it on this call.
        stateBits |= Integer.MIN_VALUE;
        return factory.preloadAd(null, this);
    }

    public Activity activity;
    public NativeAdExFactory cachedFactory;
}

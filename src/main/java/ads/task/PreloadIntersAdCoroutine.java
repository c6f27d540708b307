/*
 * Continuation frame for IntersAdFactory.preloadIntersAd. It stores the resumed value and
 * re-enters that method with itself as the continuation.
 */
package ads.task;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import com.obvavo.ads.factory3.IntersAdFactory;

public final class PreloadIntersAdCoroutine extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public boolean isPreloaded;

    public final IntersAdFactory factory;

    public PreloadIntersAdCoroutine(IntersAdFactory factory, Continuation completion) {
        super(completion);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateBits |= Integer.MIN_VALUE;
        // stateBits has its sign bit set first. The arguments before the continuation are null,
        // false and null, and the result is returned unchanged.
        return factory.preloadIntersAd(null, false, null, this);
    }

    public Activity activity;
    public int retryCount;
    public Function1 callback;
    public IntersAdFactory cachedFactory;
}

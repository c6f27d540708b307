/*
 * Continuation frame for AdFactoryHub.loadAd. It records the resumed value and re-enters loadAd
 * with itself as the continuation.
 */
package ads.task;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.obvavo.ads.factory3.AdFactoryHub;

public final class LoadAdCoroutine extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public AdFactoryHub factory;

    public final AdFactoryHub factory2;

    public LoadAdCoroutine(AdFactoryHub factory2, ContinuationImpl completion) {
        super(completion);
        this.factory2 = factory2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateBits |= Integer.MIN_VALUE;
        // Sets the sign bit of stateBits first. Null is passed as loadAd's first argument, and its
        // return value, suspended marker included, is passed straight back.
        return factory2.loadAd(null, this);
    }

    public Activity activity;
}

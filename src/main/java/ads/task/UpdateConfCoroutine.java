/*
 * Continuation frame for AdConfigUpdater.updateRemoteAdCof. It keeps the resumed value in result2
 * and re-enters that method with itself as the continuation.
 */
package ads.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.obvavo.ads.factory3.AdConfigUpdater;

public final class UpdateConfCoroutine extends ContinuationImpl {
    public Object result2;
    public int stateBits;

    public final AdConfigUpdater factory;

    public UpdateConfCoroutine(AdConfigUpdater factory, Continuation completion) {
        super(completion);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result2 = o;
        stateBits |= Integer.MIN_VALUE;
        // stateBits has its sign bit set first. false is passed as the first argument, and the
        // return value is passed back unchanged.
        return factory.updateRemoteAdCof(false, this);
    }

    public Object result;
    public boolean isRemote;
    public AdConfigUpdater factoryHolder;
}

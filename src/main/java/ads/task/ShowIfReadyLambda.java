/*
 * Shows a NativeAdWrapper from inside a coroutine, but only when the wrapper's api reports it is
 * valid. invoke builds a continuation-bound copy and runs invokeSuspend, which returns Unit
 * whether or not the ad was shown.
 */
package ads.task;

import ads2.NativeAdWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ShowIfReadyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdWrapper ad;

    public ShowIfReadyLambda(NativeAdWrapper $ad, Continuation $completion) {
        super(2, $completion);
        this.ad = $ad;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The wrapper is shared, not copied, so all instances act on the same ad.
        return new ShowIfReadyLambda(this.ad, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowIfReadyLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NativeAdWrapper nativeAdWrapper = this.ad;
        // If the api is not valid, show is skipped silently and no error is reported to anyone.
        if (nativeAdWrapper.api.isValid()) {
            nativeAdWrapper.show();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

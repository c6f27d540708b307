package ads.task;

import app.coroutine4.SuspendLambda;
import app.func.Function2;
import app.coroutine2.Continuation;
import app.coroutine3.CoroutineSingletons;
import app.nativead.AdUtils;
import ads2.NativeAdWrapper;
import exceptions.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the held native ad when its api is valid, then completes with Unit.
 */
public final class ClearAdCoroutine extends SuspendLambda
        implements Function2 {
    public final NativeAdWrapper adHolder;

    public ClearAdCoroutine(NativeAdWrapper adHolder, Continuation completion) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, completion);
        this.adHolder = adHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored. The copy shares the same adHolder.
        return new ClearAdCoroutine(adHolder, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create runs first, so each launch gets a fresh instance.
        return ((ClearAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed result is rethrown before the ad is touched.
        AdUtils.throwOnFailure(result);
        // An invalid api is a no-op. show runs only when isValid returns true.
        if (this.adHolder.api.isValid()) {
            this.adHolder.show();
        }

        return Unit.INSTANCE;
    }
}

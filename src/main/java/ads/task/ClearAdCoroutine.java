/*
 * Coroutine body that calls show() on a NativeAdWrapper only when its api reports isValid(), then
 * completes with Unit.
 */
package ads.task;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import ads2.NativeAdWrapper;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ClearAdCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final NativeAdWrapper adHolder;

    public ClearAdCoroutine(NativeAdWrapper adHolder, Continuation completion) {
        super(2, completion);
        this.adHolder = adHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create ignores value, so the scope is never kept. Each start builds a fresh instance
        // bound to its own completion.
        return new ClearAdCoroutine(adHolder, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume rethrows here, so show() is not reached.
        ResultKt.throwOnFailure(result);
        if (this.adHolder.api.isValid()) {
            this.adHolder.show();
        }

        return Unit.INSTANCE;
    }
}

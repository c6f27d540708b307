package R;

import agreement.AgreementCallback;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that hands the manager's ad-control flag to the agreement callback. Arity 2
 * matches the scope and continuation pair taken by invoke.
 */
public final class ReadyStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgreementCallback callback;
    public final AdControlManager source;
    
    public ReadyStateCoroutine(AgreementCallback agreementCallback, AdControlManager adControlManager, Continuation continuation) {
        super(2, continuation);
        callback = agreementCallback;
        source = adControlManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to its own continuation, with the same callback and
        // manager.
        return new ReadyStateCoroutine(callback, source, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body straight through and returns the unit value. This body never suspends.
        ReadyStateCoroutine coroutine = (ReadyStateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(source);

        // The flag is read when the body runs, not when the coroutine is built. Being a Boolean,
        // it is passed on unchanged even when null.
        Boolean isAdsEnabled = this.source.adControlEnabled;
        
        callback.call(isAdsEnabled);
        return Unit.INSTANCE;
    }
}

/*
 * Wraps native ad creation as a two-argument suspend lambda that captures an activity, a channel
 * config and a NativeAdFactory. invoke builds a fresh copy bound to the given continuation through
 * create, then runs invokeSuspend. That step asks the factory for target ad params from the config
 * and returns a new NativeAdWrapper, which becomes the coroutine's result.
 */
package ads.task;

import android.app.Activity;

import ads2.NativeAdWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.NativeAdFactory;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class CreateNativeAdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final AdChannelGameDTO $dto;
    public final NativeAdFactory $nativeAdFactory;

    public CreateNativeAdLambda(NativeAdFactory $nativeAdFactory, Activity activity, AdChannelGameDTO $dto, Continuation continuation) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, continuation);
        this.$activity = activity;
        this.$nativeAdFactory = $nativeAdFactory;
        this.$dto = $dto;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance carrying the same captured values, so state from one run
        // is never reused by another.
        return new CreateNativeAdLambda(this.$nativeAdFactory, this.$activity, this.$dto, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CreateNativeAdLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NativeAdWrapper nativeAdWrapper;
        // A resume value that holds a failure is thrown here before any ad work starts.
        ResultKt.throwOnFailure(obj);
        NativeAdFactory nativeAdFactory = this.$nativeAdFactory;
        nativeAdWrapper = new NativeAdWrapper(this.$activity, nativeAdFactory.createTargetAdParams(this.$dto));
        return nativeAdWrapper;
    }
}

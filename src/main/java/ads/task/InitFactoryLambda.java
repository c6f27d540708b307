/*
 * Runs NativeAdFactory.initFactory with a captured activity and parameter list inside a coroutine.
 * invoke creates a new instance bound to the caller's continuation and runs invokeSuspend. That
 * method checks the resume value for a failure, calls initFactory once and returns Unit, so the
 * only outcome is the factory's side effect.
 */
package ads.task;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import com.obvavo.ads.factory3.NativeAdFactory;
import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class InitFactoryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The factory whose initFactory the coroutine body calls.
     */
    public final NativeAdFactory $this_createNativeAdAsync;
    public final Activity $activity;
    /**
     * Raw List passed through unchanged to initFactory; nothing here checks or copies its
     * elements.
     */
    public final List $params;

    public InitFactoryLambda(NativeAdFactory $this_createNativeAdAsync, Activity activity, List list, Continuation continuation) {
        super(2, continuation);
        this.$this_createNativeAdAsync = $this_createNativeAdAsync;
        this.$activity = activity;
        this.$params = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the three captured values into an instance tied to the new continuation.
        return new InitFactoryLambda(this.$this_createNativeAdAsync, this.$activity, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InitFactoryLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value, so initFactory runs only on a successful resume.
        ResultKt.throwOnFailure(obj);
        this.$this_createNativeAdAsync.initFactory(this.$activity, this.$params);
        return Unit.INSTANCE;
    }
}

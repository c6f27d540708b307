/*
 * Coroutine body that passes an activity and an ad list to NativeAdExFactory.initFactory and then
 * completes with Unit. create copies the factory, activity and list into each new instance, so
 * every start initialises from the same inputs given at construction.
 */
package ads.task;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.obvavo.ads.factory3.NativeAdExFactory;
import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class InitNativeExFactoryCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final NativeAdExFactory factory;
    public final Activity activity;
    public final List adList;
    public InitNativeExFactoryCoroutine(NativeAdExFactory factory,
                                        Activity activity,
                                        List list,
                                        Continuation completion) {
        super(2, completion);
        this.factory = factory;
        this.activity = activity;
        this.adList = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InitNativeExFactoryCoroutine(factory, activity, adList, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope argument is cast, ignored by create, and the new instance runs synchronously
        // with Unit as input.
        return ((InitNativeExFactoryCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Runs only when throwOnFailure did not throw, so a failed resume skips initialisation.
        factory.initFactory(activity, adList);
        return Unit.INSTANCE;
    }
}

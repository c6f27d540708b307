/*
 * Resumption point for AdController.fetchConf, storing only the resumed value and the state label.
 */
package ad.control;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int suspendState;
    public final AdController this$0;

    public FetchContinuation(AdController adController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adController;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags that the state machine is resuming.
        this.suspendState |= Integer.MIN_VALUE;
        Object value = this.this$0.fetchConf(null, this);
        // The COROUTINE_SUSPENDED marker must be returned as is so that the caller suspends too;
        // any other value is a finished result and is wrapped into kotlin.Result.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}

/*
 * Resumption point for the static AdController.loadConfigOnIo, which receives the controller
 * explicitly; only the resumed value and the label are stored.
 */
package ad.control;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitContinuation extends ContinuationImpl {
    public Object result;
    public int suspendState;
    public final AdController this$0;

    public InitContinuation(AdController adController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adController;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags that the state machine is resuming.
        this.suspendState |= Integer.MIN_VALUE;
        Object value = AdController.loadConfigOnIo(this.this$0, null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        // A completed value is boxed as kotlin.Result, while the suspended marker above passes
        // through so that suspension propagates.
        return new Result(value);
    }
}

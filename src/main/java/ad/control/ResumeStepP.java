/*
 * Empty suspend step usable where a Function1 taking a continuation is expected; its only
 * behaviour is to rethrow when resumed with a failure.
 */
package ad.control;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ResumeStepP extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public ResumeStepP(int arity, Continuation completion) {
        super(arity, completion);
    }

    /**
     * create pairs a new instance with the given completion; invoke relies on it so that one
     * lambda object is not reused across calls.
     */
    public final Continuation create(Continuation<?> completion) {
        return new ResumeStepP(1, completion);
    }

    public final Object invoke(Continuation<? super Unit> continuation) {
        ((ResumeStepP) create(continuation)).invokeSuspend(Unit.INSTANCE);
        return null;
    }

    public final Object invokeSuspend(Object result) {
        // Empty body: only rethrows a failed result.
        ResultKt.throwOnFailure(result);
        return null;
    }
}

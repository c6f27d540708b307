/*
 * Carries the saved state of AdController.showSequence across a suspension: the activity, the
 * controller, the value it resumed with, and a label telling showSequence where to continue.
 */
package ad.control;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public Activity activity;
    public AdController manager;
    public Object result;
    public int suspendState;
    public final AdController this$0;

    public ActivityContinuation(AdController adController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adController;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags that the state machine is resuming.
        this.suspendState |= Integer.MIN_VALUE;
        // Re-entry passes a null activity together with this object, which holds the saved values.
        return this.this$0.showSequence((Activity) null, this);
    }
}

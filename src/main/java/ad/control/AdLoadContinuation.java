/*
 * Keeps the suspended locals of AdController.showEachType (the ad type and the controller), plus
 * the latest resumed value and the label marking where that method paused.
 */
package ad.control;

import com.obvavo.ads.AdType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdLoadContinuation extends ContinuationImpl {
    public AdType adType;
    public AdController manager;
    public Object result;
    public int suspendState;
    public final AdController this$0;

    public AdLoadContinuation(AdController adController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adController;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags that the state machine is resuming.
        this.suspendState |= Integer.MIN_VALUE;
        // Resuming calls showEachType again with a null type and this object.
        return this.this$0.showEachType((AdType) null, this);
    }
}

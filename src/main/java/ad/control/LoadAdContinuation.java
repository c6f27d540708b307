/*
 * Stores what AdController.runAdRequest needs after a suspension: the ad type, placement, a
 * boolean flag, a no-argument callback, a five-argument result handler, the controller, the
 * resumed value and the label.
 */
package ad.control;

import com.obvavo.ads.AdType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class LoadAdContinuation extends ContinuationImpl {
    public AdType adType;
    public Function0 callback;
    public boolean flag;
    public AdController manager;
    public String placement;
    public Function5 resultHandler;
    public Object result;
    public int suspendState;
    public final AdController this$0;

    public LoadAdContinuation(AdController adController, Continuation continuation) {
        super(continuation);
        this.this$0 = adController;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags that the state machine is resuming.
        this.suspendState |= Integer.MIN_VALUE;
        // All six inputs are passed as null or false on resume, and the values saved in this
        // object's fields go along with it.
        return this.this$0.runAdRequest(null, null, null, null, null, false, this);
    }
}

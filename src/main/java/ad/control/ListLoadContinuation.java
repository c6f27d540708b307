/*
 * Saves the state of AdController.nextChannelDtoByMj across suspension: the controller, a name and
 * three lists, besides the resumed value and the label.
 */
package ad.control;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {
    public AdController manager;
    public String name;
    public List one;
    public Object result;
    public int suspendState;
    public List three;
    public List two;
    public final AdController this$0;

    public ListLoadContinuation(AdController adController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adController;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags that the state machine is resuming.
        this.suspendState |= Integer.MIN_VALUE;
        // Static re-entry takes the controller first; the remaining arguments are null, null and
        // false, and the saved values travel in this object.
        return AdController.nextChannelDtoByMj(this.this$0, null, null, false, this);
    }
}

/*
 * Holds the locals AdController.nextChannelDto keeps while suspended (the controller, the
 * placement string and the channel list), along with the resumed value and the resume label.
 */
package ad.control;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public AdController manager;
    public String placement;
    public List channels;
    public Object result;
    public int suspendState;
    public final AdController this$0;

    public ConfigLoadContinuation(AdController adController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adController;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags that the state machine is resuming.
        this.suspendState |= Integer.MIN_VALUE;
        // nextChannelDto is static, so the controller goes in as its first argument, with nulls
        // for the other inputs.
        return AdController.nextChannelDto(this.this$0, null, null, this);
    }
}

/*
 * Continuation object for AdControlManager.fetchAdControl. On resume it stores the incoming
 * result, sets the sign bit of label and calls fetchAdControl again with itself.
 */
package R;

import exceptions.g_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine4.c;

public final class SuspendStateMachine extends c {
    public final AdControlManager owner;
    public Object result;
    public int label;

    public SuspendStateMachine(AdControlManager adControlManager, c continuationBase) {
        super(continuationBase);
        owner = adControlManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        Object objFetchAdControl = owner.fetchAdControl(this);
        // A COROUTINE_SUSPENDED marker is passed up unchanged; any other value is wrapped in a
        // g_2.
        if (objFetchAdControl == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objFetchAdControl;
        }
        return new g_2(objFetchAdControl);
    }
}

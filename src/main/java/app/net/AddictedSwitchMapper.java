/*
 * Adapts an AddictedSwitchResult into a single int that is passed on to another IntCallback. The
 * kind picks the field: 0 is adShowNum, 1 is chaNum, 2 is activeChaNum, 3 is downNum, and any
 * other kind is deferUp. A null result forwards a fallback instead, which is -1 for every kind
 * except kind 1, which forwards 2.
 */
package app.net;

import com.obvavo.core.net.RequestApiService;

public final class AddictedSwitchMapper implements IntCallback {
    public final int kind;
    public final IntCallback target;

    public AddictedSwitchMapper(IntCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Object obj) {
        int kind = this.kind;
        // A non-null argument of another type throws ClassCastException here, before any kind is
        // checked.
        RequestApiService.AddictedSwitchResult result = (RequestApiService.AddictedSwitchResult) obj;
        switch (kind) {
            case 0:
                IntCallback intCallback = this.target;
                if (result != null) {
                    intCallback.call(result.getData().adShowNum);
                    return;
                } else {
                    intCallback.call(-1);
                    return;
                }
            case 1:
                IntCallback intCallback2 = this.target;
                if (result != null) {
                    intCallback2.call(result.getData().chaNum);
                    return;
                } else {
                    // For example, kind 1 with a null result forwards 2, while kind 3 with a null
                    // result forwards -1.
                    intCallback2.call(2);
                    return;
                }
            case 2:
                IntCallback intCallback3 = this.target;
                if (result != null) {
                    intCallback3.call(result.getData().activeChaNum);
                    return;
                } else {
                    intCallback3.call(-1);
                    return;
                }
            case 3:
                IntCallback intCallback4 = this.target;
                if (result != null) {
                    intCallback4.call(result.getData().downNum);
                    return;
                } else {
                    intCallback4.call(-1);
                    return;
                }
            default:
                IntCallback intCallback5 = this.target;
                if (result != null) {
                    intCallback5.call(result.getData().deferUp);
                    return;
                } else {
                    intCallback5.call(-1);
                    return;
                }
        }
    }
}

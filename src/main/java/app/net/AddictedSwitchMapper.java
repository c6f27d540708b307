package app.net;

import com.obvavo.core.net.RequestApiService$AddictedSwitchResult;

/**
 * Adapts an AddictedSwitchResult to a single integer field chosen by kind and passes that value on
 * to target.
 */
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
        RequestApiService$AddictedSwitchResult result = (RequestApiService$AddictedSwitchResult) obj;
        switch (kind) {
            case 0:
                IntCallback intCallback = this.target;
                if (result != null) {
                    intCallback.call(RequestApiService$AddictedSwitchResult.a(result).adShowNum);
                    return;
                } else {
                    intCallback.call(-1);
                    return;
                }
            case 1:
                IntCallback intCallback2 = this.target;
                if (result != null) {
                    intCallback2.call(RequestApiService$AddictedSwitchResult.a(result).chaNum);
                    return;
                } else {
                    intCallback2.call(2);
                    return;
                }
            case 2:
                IntCallback intCallback3 = this.target;
                if (result != null) {
                    intCallback3.call(RequestApiService$AddictedSwitchResult.a(result).activeChaNum);
                    return;
                } else {
                    intCallback3.call(-1);
                    return;
                }
            case 3:
                IntCallback intCallback4 = this.target;
                if (result != null) {
                    intCallback4.call(RequestApiService$AddictedSwitchResult.a(result).downNum);
                    return;
                } else {
                    intCallback4.call(-1);
                    return;
                }
            default:
                IntCallback intCallback5 = this.target;
                if (result != null) {
                    intCallback5.call(RequestApiService$AddictedSwitchResult.a(result).deferUp);
                    return;
                } else {
                    intCallback5.call(-1);
                    return;
                }
        }
    }
}

/*
 * Reports the fixed message "format network json failed" to its listener when cleanUp runs, and
 * kinds 0 and 1 behave the same. ResultDispatcher passes it to Enhance.tryCatchRun together with a
 * NetworkTask.
 */
package app.net;

import norrelia.Cleanable;

public final class FailureNotifier implements Cleanable {
    public final int kind;
    public final ResultListener listener;

    public FailureNotifier(ResultListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void cleanUp() {
        switch (this.kind) {
            case 0:
                this.listener.onFailed("format network json failed");
                return;
            default:
                this.listener.onFailed("format network json failed");
                return;
        }
    }
}

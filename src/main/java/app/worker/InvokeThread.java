package app.worker;

import app.func.Supplier;

/**
 * Runs the given action on its own thread. A null action is not rejected here; it fails with
 * NullPointerException once the thread runs.
 */
public final class InvokeThread extends Thread {

    public final Supplier action;

    public InvokeThread(Supplier action) {
        super();
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}

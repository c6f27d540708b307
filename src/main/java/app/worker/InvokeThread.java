package app.worker;

import kotlin.jvm.functions.Function0;

/**
 * Thread that runs a Function0 on its own thread once start() is called.
 */
public final class InvokeThread extends Thread {

    public final Function0 action;

    public InvokeThread(Function0 action) {
        super();
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}

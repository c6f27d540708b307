/*
 * Signal handler whose handle method takes no action for any signal.
 */
package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalTrap implements SignalHandler {
    @Override
    public void handle(Signal signal) {
    }
}

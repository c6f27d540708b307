/*
 * Every caller shares the stateless INSTANCE; invoke accepts any cause, null included, and always
 * returns Unit.INSTANCE without acting on it.
 */
package R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancellation handler of a resumed continuation that ignores the cancellation cause.
 */
public final class IgnoreErrorHandler implements Function1<Throwable, Unit> {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    @Override
    public Unit invoke(Throwable cause) {
        return Unit.INSTANCE;
    }
}

package app.func;

import kotlin.Function;

/**
 * One-argument function; the argument and the result are plain Objects, so callers cast.
 */
public interface Function1 extends Function {
    /**
     * Gets a result.
     *
     * @param param1 the first function argument
     * @return a result
     */
    Object invoke(Object param1);
}

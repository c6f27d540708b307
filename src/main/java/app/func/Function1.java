package app.func;

import exceptions.BaseFunction;

/**
 * One-argument function; the argument and the result are plain Objects, so callers cast.
 */
public interface Function1 extends BaseFunction {
    /**
     * Gets a result.
     *
     * @param param1 the first function argument
     * @return a result
     */
    Object invoke(Object param1);
}

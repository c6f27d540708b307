package app.func;

import exceptions.BaseFunction;

/**
 * Two-argument function; the arguments and the result are untyped, so callers cast.
 */
public interface Function2 extends BaseFunction {
    /**
     * Gets a result.
     *
     * @param param1 the first function argument
     * @param param2 the second function argument
     * @return a result
     */
    Object invoke(Object param1, Object param2);
}

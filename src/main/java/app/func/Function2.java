package app.func;

import kotlin.Function;

/**
 * Two-argument function; the arguments and the result are untyped, so callers cast.
 */
public interface Function2 extends Function {
    /**
     * Gets a result.
     *
     * @param param1 the first function argument
     * @param param2 the second function argument
     * @return a result
     */
    Object invoke(Object param1, Object param2);
}

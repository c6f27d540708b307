package app.func;

import kotlin.Function;

/**
 * Four-argument function; all arguments and the result are plain Objects, so callers cast.
 */
public interface Function4 extends Function {
    /**
     * Gets a result.
     *
     * @param param1 the first function argument
     * @param param2 the second function argument
     * @param param3 the third function argument
     * @param param4 the fourth function argument
     * @return a result
     */
    Object invoke(Object param1, Object param2, Object param3, Object param4);
}

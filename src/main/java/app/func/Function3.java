package app.func;

import kotlin.Function;

/**
 * Three-argument function with untyped arguments and result; callers must cast.
 */
public interface Function3 extends Function {
    /**
     * Gets a result.
     *
     * @param param1 the first function argument
     * @param param2 the second function argument
     * @param param3 the third function argument
     * @return a result
     */
    Object invoke(Object param1, Object param2, Object param3);
}

package app.func;

import kotlin.Function;

/**
 * Five-argument operation that returns nothing. Its method is named accept5, not invoke like the
 * FunctionN types.
 */
public interface Consumer5 extends Function {
    /**
     * Performs this operation on the given arguments.
     *
     * @param param1 the first parameter for the operation
     * @param param2 the second parameter for the operation
     * @param param3 the third parameter for the operation
     * @param param4 the fourth parameter for the operation
     * @param param5 the fifth parameter for the operation
     */
    void accept5(Object param1, Object param2, Object param3, Object param4, Object param5);
}

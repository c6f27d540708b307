/*
 * Adds function-only modifier queries to Callable2 and marks it as a Kotlin Function.
 */
package reflect;

import kotlin.Function;

public interface FunctionDescriptor extends Callable2, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}

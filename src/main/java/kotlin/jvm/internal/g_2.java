package kotlin.jvm.internal;

import exceptions.FunctionBase;

/**
 * A FunctionBase that states its own arity. v_2.c prefers this over interface checks.
 */
public interface g_2 extends FunctionBase {
    int getArity();
}

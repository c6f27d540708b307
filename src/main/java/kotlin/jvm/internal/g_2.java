/*
 * Function that reports its own arity; v_2.c prefers it over marker interfaces.
 */
package kotlin.jvm.internal;

import kotlin.Function;

public interface g_2 extends Function {
    int getArity();
}

/*
 * Callable property that exposes its value, delegate and getter and can be invoked with no
 * arguments.
 */
package reflect;

import kotlin.jvm.functions.Function0;

public interface Property extends PropertyAttributes, Function0 {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}

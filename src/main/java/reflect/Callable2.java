/*
 * Describes a callable with annotations: it can be invoked positionally or by a parameter map and
 * reports its parameters, return type, type parameters, visibility and modifiers.
 */
package reflect;

import kotlin.reflect.KVisibility;

import java.util.List;
import java.util.Map;

public interface Callable2 extends AnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    KotlinType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}

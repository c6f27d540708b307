package kotlin.jvm.internal;

import reflect.Declarations;

/**
 * Declarations that also expose a Java Class through a().
 */
public interface c extends Declarations {
    Class a();
}

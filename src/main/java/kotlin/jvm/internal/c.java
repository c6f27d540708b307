/*
 * Declaration container interface that adds a(), which returns a Class.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KDeclarationContainer;

public interface c extends KDeclarationContainer {
    Class a();
}

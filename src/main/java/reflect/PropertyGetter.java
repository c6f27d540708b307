/*
 * Getter accessor for a Kotlin property, invokable with no arguments through Function0.
 */
package reflect;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface PropertyGetter extends KProperty.Accessor, Function0 {

}

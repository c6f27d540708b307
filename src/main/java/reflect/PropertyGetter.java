package reflect;

import kotlin.jvm.functions.Function0;

/**
 * Getter accessor of a property, also usable wherever a Function0 is expected.
 */
public interface PropertyGetter extends PropertyAccessor, Function0 {

}

package reflect;

import app.func.Supplier;

/**
 * Getter accessor of a property, also usable wherever a Supplier is expected.
 */
public interface PropertyGetter extends PropertyAccessor, Supplier {

}

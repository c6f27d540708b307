package reflect;

import app.func.Supplier;

/**
 * Readable property: get returns its value and getGetter returns its accessor.
 */
public interface Property extends PropertyAttributes, Supplier {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}

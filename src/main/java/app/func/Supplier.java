package app.func;

import exceptions.BaseFunction;

/**
 * Zero-argument function whose single invoke method returns an untyped result.
 */
public interface Supplier extends BaseFunction {
    /**
     * Gets a result.
     *
     * @return a result
     */
    Object invoke();
}

package app.func;

import kotlin.Function;

/**
 * Zero-argument function whose single invoke method returns an untyped result.
 */
public interface Supplier extends Function {
    /**
     * Gets a result.
     *
     * @return a result
     */
    Object invoke();
}

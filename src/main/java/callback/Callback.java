/*
 * Single-method interface that hands one untyped result to its implementer.
 */
package callback;

/**
 * One-value result callback (MultiCallback answers the user center's start-up with it).
 */
public interface Callback {
    void call(Object o);
}

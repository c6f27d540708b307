/*
 * Callback that takes one boxed value; AddictedSwitchMapper passes it Integer values.
 */
package app.net;

public interface IntCallback {
    void call(Object obj);
}

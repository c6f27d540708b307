/*
 * Declares a single cleanUp method with no arguments or result.
 */
package norrelia;

public interface Cleanable {
    public void cleanUp();
}

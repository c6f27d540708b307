/*
 * Declares one boolean check() with no arguments for implementers to define.
 */
package norrelia;

public interface StateChecker {
    public boolean check();
}

/*
 * Adds the const and lateinit flags on top of the Callable2 queries.
 */
package reflect;

public interface PropertyAttributes extends Callable2 {
    boolean isConst();

    boolean isLateinit();
}

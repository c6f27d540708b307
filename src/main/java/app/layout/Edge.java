/*
 * Four edges with fixed int codes that differ from ordinal order; for example, BOTTOM is 1.
 */
package app.layout;

public enum Edge {

    LEFT(2),
    TOP(3),
    BOTTOM(1),
    RIGHT(4),
    ;

    Edge(int i) {
        value = i;
    }
    public final int value;

}

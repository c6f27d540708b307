/*
 * Mutable row-and-column pair passed with the action and click callbacks.
 */
package valvabex;

public final class GridPosition {

    public int row;

    public int column;
}

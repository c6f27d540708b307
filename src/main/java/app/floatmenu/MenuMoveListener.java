package app.floatmenu;

/**
 * Marks a receiver of float menu move events.
 */
public interface MenuMoveListener {
}

package app.floatmenu;

/**
 * Marks a receiver of float menu collapse events.
 */
public interface MenuCollapseListener {
}

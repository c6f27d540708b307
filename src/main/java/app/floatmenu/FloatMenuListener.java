/*
 * Serves as both a MenuMoveListener and a MenuCollapseListener for one FloatMenuManager; it
 * declares no methods of its own.
 */
package app.floatmenu;

import com.obvavo.floatView.FloatMenuManager;

public final class FloatMenuListener implements MenuMoveListener, MenuCollapseListener {
    public final FloatMenuManager manager;

    public FloatMenuListener(FloatMenuManager manager) {
        this.manager = manager;
    }
}

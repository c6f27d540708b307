/*
 * Single-method callback that receives the View clicked in the menu.
 */
package app.floatmenu;

import android.view.View;

public interface MenuClickListener {
    void onClick(View view);
}

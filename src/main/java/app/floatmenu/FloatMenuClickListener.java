/*
 * Click handler for float menu entries, with kind choosing the action. Every branch first hides
 * the manager's menu. Kinds 0 and 1 open the terms dialog with argument 1 or 2, kind 2 passes the
 * click to the shared menu click listener if one is set, and any other kind opens a
 * FeedbackDialog.
 */
package app.floatmenu;

import android.view.View;

import app.dialog.FeedbackDialog;

import com.obvavo.core.dialog.DialogTool;
import com.obvavo.floatView.FloatMenuManager;

public final class FloatMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final FloatMenuManager manager;

    public FloatMenuClickListener(FloatMenuManager manager, int kind){
        this.manager = manager;
        this.kind = kind;
    }


    @Override
    public final void onClick(View view) {
        // For example, kind 1 hides the menu, then shows the terms dialog for the manager's
        // activity with argument 2.
        switch (kind) {
            case 2:
                FloatMenuManager.hideMenu(manager);
                // Without this check, kind 2 with no listener registered would throw
                // NullPointerException; in that case the click only hides the menu.
                if (FloatMenuManager.getMenuClickListener() != null) {
                    FloatMenuManager.getMenuClickListener().onClick(view);
                }
                break;
            case 0:
                FloatMenuManager.hideMenu(manager);
                DialogTool.showTermsAndConditionsDialog(FloatMenuManager.getActivity(manager), 1);
                break;
            case 1:
                FloatMenuManager.hideMenu(manager);
                DialogTool.showTermsAndConditionsDialog(FloatMenuManager.getActivity(manager), 2);
                break;
            default:
                FloatMenuManager.hideMenu(manager);
                new FeedbackDialog(FloatMenuManager.getContext()).show();
                break;
        }
    }
}

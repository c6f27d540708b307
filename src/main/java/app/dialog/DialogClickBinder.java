/*
 * Attaches a DialogClickListener2 to a view inside an AlertDialog through a DialogActionListener
 * of kind 0. If the id is not found in the dialog, no listener is set and nothing is raised.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import java.util.Objects;

public final class DialogClickBinder {

    public final AlertDialog dialog;

    public DialogClickBinder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void bindClick(int viewId, final DialogClickListener2 listener) {
        View.OnClickListener click = new DialogActionListener(0, this, listener);

        View view = dialog.findViewById(viewId);
        if (view == null) {
            Objects.toString(dialog);
        } else {
            view.setOnClickListener(click);
        }
    }
}

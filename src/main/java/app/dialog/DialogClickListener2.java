/*
 * Click callback that receives both the dialog and the clicked view.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

public interface DialogClickListener2 {
    void onClick(AlertDialog dialog, View view);
}

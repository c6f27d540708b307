/*
 * Static helpers for the SDK's dialogs. showLyDialog builds an AlertDialog from a layout in the
 * obvavo_dialog style and returns a DialogClickBinder over it. showTermsAndConditionsDialog opens
 * a WebDialog in the given mode. handleDialogClick dismisses a dialog, whatever view was clicked.
 */
package com.obvavo.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.obvavo.core.R;

import ads3.WebDialog;
import app.dialog.DialogClickBinder;

/**
 * Shows the SDK's dialogs.
 */
public final class DialogTool {

    /**
     * Shows a dialog made of the given layout; its buttons are bound through the returned binder.
     */
    public static DialogClickBinder showLyDialog(Activity activity, int layout) {
        // setCancelable(false) keeps Back from closing the dialog, so a button bound through the
        // binder has to close it.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.obvavo_dialog)
                .setView(layout)
                .setCancelable(false)
                .create();
        dialog.show();
        return new DialogClickBinder(dialog);
    }

    /**
     * Mode 1 shows the privacy policy, mode 2 the user agreement.
     */
    public static void showTermsAndConditionsDialog(Activity activity, int mode) {
        new WebDialog(activity, mode).show();
    }

    public static void handleDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }
}

/*
 * Lets DialogTool handle a click on an AlertDialog for type 0, and dismisses a WebDialog for any
 * other type.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import com.obvavo.core.dialog.DialogTool
import ads3.WebDialog

class DialogClickListener(
    val dialog: Dialog,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> DialogTool.handleDialogClick(dialog as AlertDialog, v)
            else -> (dialog as WebDialog).dismiss()
        }

    }
}

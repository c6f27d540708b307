/*
 * Dispatches a click by type. Type 0 passes the binder's dialog and the view to a
 * DialogClickListener2. Type 1 refuses to submit an empty feedback field, otherwise it dismisses
 * the dialog with a toast. Other types call the stored function with the float icon view and its
 * current data, and do nothing when that data is null.
 */
package app.dialog

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.overlay.FloatIconData
import app.overlay.FloatIconView

class DialogActionListener(
    val type: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {

    /**
     * Stores the view as first and the function as second under type 2, which the else branch
     * expects.
     */
    constructor(function: (FloatIconView, FloatIconData) -> Unit, view: FloatIconView) : this(2, view, function)


    override fun onClick(v: View) {
        when (type) {
            0 -> (second as DialogClickListener2).onClick((first as DialogClickBinder).dialog, v)
            1 ->
                (first as FeedbackDialog).run {
                    if (TextUtils.isEmpty((second as EditText).text)) {
                        Toast.makeText(this.context, "请输入意见内容，再提交", Toast.LENGTH_SHORT).show()
                    } else {
                        dismiss()
                        Toast.makeText(this.context, "提交成功", Toast.LENGTH_SHORT).show()
                    }
                }
            else -> (first as FloatIconView).currentData?.let { data ->
                @Suppress("UNCHECKED_CAST")
                (second as Function2<FloatIconView, FloatIconData, Unit>).invoke(first, data)
            }
        }
    }
}

/*
 * Handles one click on the agreement screen, choosing the action from the type fixed at
 * construction. Types 0 and 1 open the terms dialog in mode 1 or 2, and type 2 opens the
 * recall-agreement dialog and wires two of its controls. Any other type records consent: it makes
 * sure the agree file exists, deletes the cache file, hides the content view and schedules an
 * AgreementRunnable after the activity's delay.
 */
package agreement

import android.view.View
import android.widget.Toast
import com.obvavo.ads.ObvavoAds
import com.obvavo.core.R
import com.obvavo.core.component.AgreementAuthActivity
import com.obvavo.core.dialog.DialogTool
import java.io.File
import java.io.IOException

class AgreementClickListener(
    val activity: AgreementAuthActivity,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                DialogTool.showTermsAndConditionsDialog(activity, 1)
            }
            1 -> {
                DialogTool.showTermsAndConditionsDialog(activity, 2)
            }
            2 -> {
                DialogTool.showLyDialog(activity, R.layout.dialog_recall_user_agreement).also {
                    it.bindClick(R.id.btn1, DialogActionListener(0))
                    it.bindClick(R.id.tv3, MultiCallback(activity, 0))
                }
            }
            else -> {
                // Starts as true, so an agree file that already exists counts as success without
                // being created again.
                var isSucc = true
                val file = File(activity.filesDir, activity.agreeFileName)
                if (!file.exists()) { //如果文件不存在，就创建本地文件
                    //创建本地文件
                    try {
                        isSucc = file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        isSucc = false
                    }
                }
                if (isSucc) {
                    //判断缓存文件是否存在，如果存在，就删除
                    val cacheFile = File(activity.cacheDir, activity.cacheFileName)
                    // A missing cache file is fine; only an existing file that fails to delete
                    // stops the flow, which then ends in the retry toast.
                    if (cacheFile.exists() && !cacheFile.delete()) {
                        isSucc = false
                    }
                }
                if (isSucc) {
                    activity.findViewById<View>(R.id.view_content)!!.visibility = View.INVISIBLE

                    val ads = ObvavoAds.create()
                    ads.delayCall(activity.delayTime, AgreementRunnable(activity, 0))
                } else {
                    Toast.makeText(activity, "Please try again later !!", Toast.LENGTH_SHORT).show();
                }

            }
        }


    }
}

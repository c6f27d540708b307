/*
 * Receives the outcome of a click-report request and forwards it to AdReporter.reportError, tagged
 * with the version, placement and api. Any delivered result is reported as "click:success",
 * whatever its code.
 */
package ads.task

import app.net.ResultListener
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.core.net.Result

class ClickCallback(
    private  val owner: AdReporter,
    private val version: String?,
    private val placementId: String,
    private val api: String
) : ResultListener {
    override fun onResult(result: Result?) {
        val conf = result as ObvavoAdNetworkConf
        if (conf.code != 0 || conf.data == null) {
            conf.toString()
        }

        AdReporter.reportError(version,placementId,api,"click:success")
    }

    override fun onFailed(error: String?) {
        // A null error still yields the bare "click:failed:" prefix.
        val event = if(error != null) "click:failed:$error" else "click:failed:"

        AdReporter.reportError(version,placementId,api,event)
    }
}

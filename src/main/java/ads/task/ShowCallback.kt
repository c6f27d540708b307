/*
 * Follows the same reporting pattern as ClickCallback, but for show requests. Any delivered result
 * is sent to AdReporter.reportError as "show:success", and a failure as "show:failed:" followed by
 * the error text.
 */
package ads.task

import app.net.ResultListener
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.core.net.Result

class ShowCallback(
    private val owner: AdReporter,
    private val version: String?,
    private val placementId: String,
    private  val api: String
) : ResultListener {
    override fun onResult(result: Result?) {
        val conf = result as ObvavoAdNetworkConf
        if (conf.code != 0 || conf.data == null) {
            conf.toString()
        }
        // These locals shadow the constructor properties and hold the same values.
        val placementId =  placementId
        val api = api
        val event = "show:success"

        AdReporter.reportError(version,placementId,api,event)
    }

    override fun onFailed(error: String?) {
        val placementId =  placementId
        val api = api
        // A null error gives just the "show:failed:" prefix.
        val event = if(error != null) "show:failed:$error" else "show:failed:"

        AdReporter.reportError(version,placementId,api,event)
    }

}

package ad.report

import norrelia.MMKVStore
import app.login.AdActivationTracker
import app.net.ResultListener
import com.google.gson.Gson
import com.obvavo.core.net.Result
import com.obvavo.report.ReportResult
import com.obvavo.vivoAdapter.ad.report.LoginData
import kotlin.jvm.internal.Ref

/**
 * One callback serves two requests. Kind 0 expects an AdReporter owner and an AdEvent payload. Any
 * other kind expects a String ref owner and an AdActivationTracker payload, so the constructor
 * arguments must match the kind.
 */
class ReportCallback(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : ResultListener {
    override fun onResult(result: Result) {
        when (kind) {
            // result of an ad event upload
            0 -> {
                val reportResult = result as ReportResult
                val reporter = owner as AdReporter
                val event = payload as AdEvent
                // only code 0 counts as sent; any other code re-arms the event
                reporter.reportedEvents[event] = reportResult.code == 0
            }
            // result of the login request
            else -> {
                val loginResult = result as LoginData
                val errMessage = owner as Ref.ObjectRef<String>
                val tracker = payload as AdActivationTracker
                // The login result is stored only when the code is zero: on the tracker, and as
                // JSON in the "obvavoConf" store under the tracker's key.
                if (loginResult.code == 0) {
                    errMessage.element = errMessage.element + ",onSuccess:code = 0"
                    val loginResultStr = Gson().toJson(loginResult)
                    tracker.loginConfig = loginResult
                    val mmkv = MMKVStore.getInstance("obvavoConf")
                    val key = tracker.allInfosKey
                    mmkv.putString(key, loginResultStr)
                } else {
                    errMessage.element = errMessage.element + ",onSuccess:code != 0"
                    loginResult.toString()
                }
                // Logged on both branches, after the outcome suffix has been appended.
                AdActivationTracker.log(errMessage.element)
            }
        }
    }

    override fun onFailed(errMessage: String) {
        when (kind) {
            0 -> {
                val reporter = owner as AdReporter
                val event = payload as AdEvent
                // a failed upload may be sent again
                reporter.reportedEvents[event] = false
            }
            else -> {
                val ref = owner as Ref.ObjectRef<String>
                ref.element = ref.element + ",onFailed:errMessage=" + errMessage
                AdActivationTracker.log(ref.element)
            }
        }
    }
}

/*
 * Fetches the ad space configuration through a form POST and returns it from a suspend call,
 * giving up after ten seconds.
 */
package ad.control

import app.net.HttpClientHolder
import app.net.ResultListener
import com.obvavo.core.net.Result as NetResult
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.ads.manager.AdConfManager
import com.obvavo.ads.manager.ConfSource
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

object AdSpaceConfFetcher {

    /**
     * TimeoutCancellationException and exceptions thrown by postForm become failures. Error
     * callbacks and non-conf bodies give success(null).
     */
    suspend fun fetch(confSource: ConfSource): Result<ObvavoAdNetworkConf?> {
        val params = LinkedHashMap<String, Any?>()
        // The only form field is the assets conf id.
        params["id"] = AdConfManager.getInstance().obtainAssetsConfId()

        // Only the ML source, compared by identity, uses the get_ad_space_config_all endpoint;
        // every other source gets the nature variant.
        val ml = ConfSource.ML === confSource
        val url =
            if (ml) "${com.obvavo.core.net.ServerConf.baseUrl}/motion/v1/app_pkg/get_ad_space_config_all" else "${com.obvavo.core.net.ServerConf.baseUrl}/motion/v1/app_pkg/get_nature_ad_space_config_all"


        return runCatching {
            withTimeout(10_000) {
                // No cancellation handler is registered, so a timeout ends the wait but nothing
                // here stops the POST.
                suspendCancellableCoroutine<ObvavoAdNetworkConf?> { continuation ->
                    HttpClientHolder.getInstance().postForm(
                        url,
                        params,
                        ObvavoAdNetworkConf::class.java,
                        object : ResultListener {
                            override fun onResult(o: NetResult) {
                                // A reply that arrives after timeout or cancellation is dropped,
                                // so the continuation is resumed at most once.
                                if (!continuation.isActive) return
                                if (o is ObvavoAdNetworkConf) {
                                    continuation.resume(o)
                                } else {
                                    continuation.resume(null)
                                }
                            }

                            // The error message is discarded.
                            override fun onFailed(errMessage: String) {
                                if (continuation.isActive) {
                                    continuation.resume(null)
                                }
                            }
                        })
                }
            }
        }
    }
}

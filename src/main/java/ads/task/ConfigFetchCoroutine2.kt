package ads.task

import app.net.HttpClientHolder
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import kotlinx.coroutines.suspendCancellableCoroutine

// Posts the parameters to the given url and suspends until the config callback resumes
suspend fun  configFetchCoroutine2(
    url: String,
    params: LinkedHashMap<String, Any>,
    owner: AdReporter,
    placementId: String
) = suspendCancellableCoroutine<ObvavoAdNetworkConf> { continuation ->
    HttpClientHolder
        .getInstance()
        .postForm(
            url,
            params,
            ObvavoAdNetworkConf::class.java,
            AdConfCallback(continuation,owner,placementId)
        )
}

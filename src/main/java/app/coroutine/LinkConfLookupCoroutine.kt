package app.coroutine

import com.obvavo.core.linkConfTool.LinkConf
import kotlinx.coroutines.suspendCancellableCoroutine
import app.net.HttpClientHolder

/**
 * 请求 LinkConf（最底层调用）
 */
suspend fun linkConfLookupCoroutine(
    baseUrl: String,
    id: String
): LinkConf? = suspendCancellableCoroutine { cont ->

    HttpClientHolder.getInstance().getJson(
        baseUrl + id,
        LinkConf::class.java,
        ResultCallback(cont, 0)
    )
}

/*
 * Loads an agreement page into a WebView from a main-scope coroutine. The config id is read from
 * assets once and then kept in configId. fetchLinkConf runs the timed lookup on the IO dispatcher
 * and yields null on any failure. The companion holds a lazily created instance and a connectivity
 * check.
 */
package app.coroutine

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.webkit.WebView
import app.common.AppHelper
import com.obvavo.core.linkConfTool.LinkConf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException

class AgreementRepository : CoroutineScope by MainScope() {

    companion object Util{
        @JvmField
        val lazyHolder = AppHelper.createLazy(RepositoryFactory)

        @JvmStatic
        fun isNetworkConnected(activity: Activity): Boolean {
            val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network: NetworkInfo? = manager.activeNetworkInfo
            // True only when there is an active network and it reports itself connected.
            return network != null && network.isConnected
        }
    }

    val baseUrl get() = "${com.obvavo.core.net.ServerConf.baseUrl}/motion/v1/app_pkg/get_channel_agreement/"
    var configId: String = ""

    suspend fun fetchLinkConf(baseUrl: String, configId: String): LinkConf? =
        withContext(Dispatchers.IO) {
            linkConfTimeoutCoroutine(baseUrl, configId).getOrNull()
        }

    /** 读取配置 ID，首次从 assets 读取后缓存 */
    @Throws(IOException::class)
    fun readConfigId(activity: Activity): String {
        // An empty value means the id has not been read; if parsing fails it stays empty, so a
        // later call reads the file again.
        if (configId.isNotEmpty()) return configId
        val ins = activity.assets.open("ObvavoAdConf.json")
        val outStream = ByteArrayOutputStream()
        try {
            var byteReaded = ins.read()
            while (byteReaded != -1) {
                outStream.write(byteReaded)
                byteReaded = ins.read()
            }
            ins.close()
            // Decodes the bytes with the platform default charset. A read or JSON error is
            // swallowed and the stored id is returned unchanged.
            val content = outStream.toString()
            val contentJson: JSONObject = JSONObject(content)
            configId = contentJson.get("id").toString()
        } catch (e: Exception) {
        }
        return configId
    }

    fun loadAgreement(activity: Activity, webView: WebView, title: Int, defaultUrl: String) {
        // Launched on MainScope, so the final loadUrl call runs on the main thread.
        launch {
            loadAgreementUrlCoroutine(title, this@AgreementRepository, activity, defaultUrl, webView)
        }
    }

}

package ads.task

import com.google.gson.Gson
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.ads.factory3.reportParam
import com.obvavo.core.AndroidApplication
import com.obvavo.core.tool.MapWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import app.net.HttpClientHolder
import ad.report.AdSpaceReporter
import ads2.ObvavoAdsProvider
import kotlin.coroutines.CoroutineContext

/**
 * Posts ad show and click reports. APP_ID and CHANNEL_ID are read when an instance is created and
 * kept in the companion for all report calls.
 */
class AdReporter: CoroutineScope {
    private val scope=MainScope()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdReporter() }
        private var channelId:Long=0
        private var appId:Int=0
        // Sends an ad_action_report event with the four values joined into one result string.
        @JvmStatic
        fun reportError(version: String?,adId:String,adType:String, extra: String) {
            val params = MapWrapper()
            params.put("result", "version:${version},adId:$adId,adType:$adType,extra:$extra")
            ObvavoAdsProvider.getInstance().onEventObject("ad_action_report", params)
        }
    }

    /**
     * Both keys default to "-1", which the report methods treat as missing config. A non-numeric
     * value throws here, so construction fails.
     */
    init{
        val params = mutableMapOf<String, Any>()
        val appIdStr = com.obvavo.ads.manager.AdConfManager.getInstance().readPlatformConfWithKey("APP_ID", "-1")
        appId = appIdStr.toInt()
        val channelIdStr = com.obvavo.ads.manager.AdConfManager.getInstance().readPlatformConfWithKey("CHANNEL_ID", "-1")
        channelId = channelIdStr.toLong()
    }


    fun reportAdClick(adId: String, adType: String) {
        val packName = AndroidApplication.getApplication().packageName
        // Falls back to "1.0.0" if the package lookup throws.
        val versionName = runCatching {
            AndroidApplication.getApplication().packageManager.getPackageInfo(packName, 1).versionName
        }.getOrDefault("1.0.0")
        // With either id missing, only the error event is sent and nothing is posted.
        if (appId == -1 || channelId == -1L) {
            reportError(
                versionName,
                adId,
                adType,
                "reportAdClickError:APP_ID:$appId,CHANNEL_ID:$channelId"
            )
            return
        }
        // The final argument is the only payload difference from reportAdShow (2 here, 1 there).
        val reportParams = reportParam(
            versionName!!,
            appId,
            ObvavoAdsProvider.getInstance().userUuid,
            ObvavoAdsProvider.getInstance().oaid,
            adId,
            channelId,
            adType,
            2
        )
        val json = Gson().toJson(reportParams)
        // The same JSON goes both to AdSpaceReporter and to the HTTP post below.
        AdSpaceReporter.getDefaultInstance().reportInfo(json)
        // Same user-type endpoint choice as the config fetch: ML users upload to upload_user_data,
        // all others to the nature variant.
        val url = if (com.obvavo.ads.manager.AdConfManager.getInstance().userType === com.obvavo.ads.manager.ConfSource.ML) {
            "${com.obvavo.core.net.ServerConf.baseUrl}/ad/ad/space_upload/upload_user_data"
        } else {
            "${com.obvavo.core.net.ServerConf.baseUrl}/ad/ad/space_upload/upload_nature_user_data"
        }
        HttpClientHolder.getInstance()
            .postJson(url, json, ObvavoAdNetworkConf::class.java, ClickCallback(this, versionName, adId, adType))
    }

    fun reportAdShow(adId: String, adType: String) {
        val pakName = AndroidApplication.getApplication().getPackageName()
        val versionName = runCatching {
            AndroidApplication.getApplication().getPackageManager().getPackageInfo(pakName, 1).versionName
        }.getOrDefault("1.0.0")
        if (appId == -1 || channelId == -1L) {
            reportError(
                versionName,
                adId,
                adType,
                "reportAdShowError:APP_ID:$appId,CHANNEL_ID:$channelId"
            )
            return
        }
        val reportParams = reportParam(
            versionName!!,
            appId,
            ObvavoAdsProvider.getInstance().userUuid,
            ObvavoAdsProvider.getInstance().oaid,
            adId,
            channelId,
            adType,
            1
        )
        val json = Gson().toJson(reportParams)
        AdSpaceReporter.getDefaultInstance().reportInfo(json)
        val url = if (com.obvavo.ads.manager.AdConfManager.getInstance().userType === com.obvavo.ads.manager.ConfSource.ML) {
            "${com.obvavo.core.net.ServerConf.baseUrl}/ad/ad/space_upload/upload_user_data"
        } else {
            "${com.obvavo.core.net.ServerConf.baseUrl}/ad/ad/space_upload/upload_nature_user_data"
        }
        HttpClientHolder.getInstance()
            .postJson(url, json, ObvavoAdNetworkConf::class.java, ShowCallback(this, versionName, adId, adType))
    }

    suspend fun fetchAdConfig(adType: String): Result<ObvavoAdNetworkConf> {
        val task = AdConfigFetchTask(adType, this)
        // The fetch runs on the IO dispatcher; its timeout and error wrapping come from
        // AdConfigFetchTask.
        val result = withContext(Dispatchers.IO) {
            task.fetch()
        }
        return result
    }


    /**
     * Coroutines launched on this reporter run in its MainScope, on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}

/*
 * Builds the request for one ad type's network configuration and picks one of two endpoints by the
 * manager's user type. It then runs configFetchCoroutine2 under a ten-second limit and returns
 * success, or the captured exception, as a Result.
 */
package ads.task

import ads2.ObvavoAdsProvider
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import kotlinx.coroutines.withTimeout

/**
 * 广告配置拉取任务
 */
class AdConfigFetchTask(
    private val adType: String,
    private val reporter: AdReporter
) {
    suspend fun fetch(): Result<ObvavoAdNetworkConf> {
        val params = linkedMapOf<String, Any>(
            "id" to com.obvavo.ads.manager.AdConfManager.getInstance().obtainAssetsConfId(),
            "deviceId" to ObvavoAdsProvider.getInstance().oaid,
            "adType" to adType,
            "userId" to ObvavoAdsProvider.getInstance().userUuid
        )
        val baseUrl = com.obvavo.core.net.ServerConf.baseUrl
        val url = if (com.obvavo.ads.manager.AdConfManager.getInstance().userType === com.obvavo.ads.manager.ConfSource.ML) {
            "$baseUrl/motion/v1/app_pkg/get_ad_space_config_v12_1"
        } else {
            "$baseUrl/motion/v1/app_pkg/get_nature_ad_space_config_v12"
        }
        // runCatching also captures the TimeoutCancellationException from withTimeout, so a slow
        // server gives a failed Result instead of a thrown exception.
        return runCatching {
            withTimeout(10 * 1000L) {
                configFetchCoroutine2(url, params, reporter, adType)
            }
        }
    }
}

/*
 * Suspends until a banner load settles. If the ad's type and placement are in cooldown, it ends at
 * once with false. Otherwise it puts an AdEventReporter into the banner state so later ad
 * callbacks can resume it, and it reports AD_LOAD.
 */
package ads.task

import ads2.BannerAdView
import ads2.ObvavoAdsProvider
import ad.report.AdEvent
import ad.report.AdSpaceReporter
import kotlinx.coroutines.suspendCancellableCoroutine

// 广告加载帮助类
internal class BannerAdLoader(private val ad: BannerAdView,
                              private val callback: BannerLoadCallback) {
    suspend fun load(): Any? = suspendCancellableCoroutine<Boolean> { continuation ->
        if (ObvavoAdsProvider.getInstance().checkSingleAdInCD(ad.adType,ad.placementId))  {
            continuation.resumeIfActive(false)
        } else {
            ad.api.getBannerState().state.value =
                AdEventReporter(continuation ,callback)
            ad.apply {
                AdSpaceReporter.getDefaultInstance()
                    .reportAdState(
                        ObvavoAdsProvider.getInstance().userUuid,
                        AdEvent.AD_LOAD,
                        placementId,
                        adType?.adType,
                        false)
            }
            ad.destroy()
        }
    }
}

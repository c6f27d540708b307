/*
 * Suspends until a native ad load settles, in the same way as the banner loader. If the ad's type
 * and placement are in cooldown, it ends at once with false. Otherwise a ContinuationAdListener2
 * is put into the layout holder's state so ad callbacks can resume it, and AD_LOAD is reported.
 */
package ads.task

import ads2.NativeAdWrapper
import ads2.ObvavoAdsProvider
import ad.report.AdEvent
import ad.report.AdSpaceReporter
import kotlinx.coroutines.suspendCancellableCoroutine

// 广告加载帮助类
internal class SingleAdLoader2(private val adRequest: NativeAdWrapper) {
    suspend fun load(): Any? = suspendCancellableCoroutine<Boolean> { continuation ->
        if (ObvavoAdsProvider.getInstance().checkSingleAdInCD(adRequest.api.adType,adRequest.api.placementId))  {
            continuation.resumeIfActive(false)
        } else {
            adRequest.api.getLayoutHolder().state.value =
                    ContinuationAdListener2(continuation )
            AdSpaceReporter.getDefaultInstance()
                    .reportAdState(
                            ObvavoAdsProvider.getInstance().userUuid,
                            AdEvent.AD_LOAD,
                            adRequest.api.placementId,
                            adRequest.api.adType?.adType,
                            false)
            adRequest.destroy()
        }
    }
}

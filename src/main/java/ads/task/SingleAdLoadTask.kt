/*
 * Suspends until a cached native ad reports loaded or failed, then returns true or false. If
 * checkSingleAdInCD returns true for the ad type and channel, it returns false at once. Otherwise
 * it installs a continuation listener, reports a load event and calls destroy on the ad.
 */
package ads.task

import ad.report.AdEvent
import ads2.ObvavoAdsProvider
import ads2.NativeAdWrapper
import ad.report.AdSpaceReporter
import kotlinx.coroutines.suspendCancellableCoroutine

class SingleAdLoadTask(
    private val cachedAd: NativeAdWrapper
) {

    suspend fun run(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val ads = ObvavoAdsProvider.getInstance()
            val channelId = cachedAd.api.placementId

            val duplicate = ads.checkSingleAdInCD(cachedAd.api.adType, channelId)
            if (duplicate) {
                continuation.resumeIfActive(false)
                return@suspendCancellableCoroutine
            }

            // The listener is installed before the report and destroy, so any later load result
            // resumes this coroutine.
            cachedAd.api.getLayoutHolder().state.value = ContinuationAdListener(continuation)
            AdSpaceReporter.getDefaultInstance()
                .reportAdState(
                    ObvavoAdsProvider.getInstance().userUuid,
                    AdEvent.AD_LOAD,
                    cachedAd.api.placementId,
                    cachedAd.api.adType?.adType,
                    false
                )
            cachedAd.destroy()
        }
    }
}

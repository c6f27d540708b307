/*
 * Suspends until one interstitial load finishes and returns its success as a Boolean. A placement
 * in cool-down returns false at once without loading.
 */
package ads.task

import kotlinx.coroutines.suspendCancellableCoroutine
import ad.report.AdEvent
import ad.report.AdSpaceReporter
import ads2.InterstitialAdWrapper
import ads2.ObvavoAdsProvider

/**
 * 单个广告加载
 *
 */
suspend fun singleAdLoad(wrapper: InterstitialAdWrapper) = suspendCancellableCoroutine<Boolean> { continuation ->

    val adApi = ObvavoAdsProvider.getInstance()
    val adInCD = adApi.checkSingleAdInCD(wrapper.api.getAdType(), wrapper.api.getPlacementId())

    if (adInCD) {
        continuation.resumeIfActive(false)
    } else {
        // 给广告添加加载回调
        wrapper.api.getInterstitialState().state.value = AdLoadContinuationListener(continuation)
        AdSpaceReporter.getDefaultInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid,
            AdEvent.AD_LOAD,
            wrapper.api.getPlacementId(),
            wrapper.api.getAdType()?.adType,
            false
        )
        wrapper.load()  // 广告开始加载
    }
}

package ads.task

import kotlinx.coroutines.suspendCancellableCoroutine
import ad.report.AdEvent
import ad.report.AdSpaceReporter
import ads2.InterstitialAdWrapper
import ads2.ObvavoAdsProvider
import coroutine.resumeIfActive

/**
 * 单个广告加载
 *
 */
suspend fun singleAdLoad(wrapper: InterstitialAdWrapper) = suspendCancellableCoroutine<Boolean> { continuation ->

    val adApi = ObvavoAdsProvider.getInstance()
    // A placement in cooldown resolves false at once, with no load request and no report.
    val adInCD = adApi.checkSingleAdInCD(wrapper.intersAd.getAdType(), wrapper.intersAd.getPlacementId())

    if (adInCD) {
        continuation.resumeIfActive(false)
    } else {
        // 给广告添加加载回调
        wrapper.intersAd.getLoadListenerProxy().loadDelegate.loadListener =
            AdLoadContinuationListener(continuation)
        AdSpaceReporter.getDefaultInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid,
            AdEvent.AD_LOAD,
            wrapper.intersAd.getPlacementId(),
            wrapper.intersAd.getAdType()?.adType,
            false
        )
        // Loading starts only after the listener is set, so an early result still resumes the
        // continuation.
        wrapper.loadAd()  // 广告开始加载
    }
}

/*
 * Loads one reward ad and suspends until the outcome is known. An ad still in cooldown resumes
 * false at once; otherwise a load event is reported and the load starts.
 */
package ads.task

import ad.report.AdEvent
import ad.report.AdSpaceReporter
import ads2.FullscreenAdWrapper
import ads2.ObvavoAdsProvider
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun rewardLoadCoroutine(
    ad: FullscreenAdWrapper
) = suspendCancellableCoroutine<Boolean> {
    //获取广告参数
    val api = ad.api
    val adType = api.adType
    val adId = api.placementId
    //判断广告的冷却时间
    if(ObvavoAdsProvider.getInstance().checkSingleAdInCD(adType, adId)) {
        it.resumeIfActive(false)
    } else {
        //更新回调
        api.getRewardVideoState().state.value = LoadResultCallback(it)
        AdSpaceReporter.getDefaultInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid, AdEvent.AD_LOAD, api.placementId, api.adType?.adType, false
        )
        ad.load()
    }
}

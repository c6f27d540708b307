/*
 * Suspends on requestRewardVideoAd and returns its result unchanged.
 */
package ads.task

import ads2.FullscreenAdWrapper
import com.obvavo.ads.factory3.RewardAdFactory

suspend fun rewardRequestCoroutine(adFactory: RewardAdFactory, currentAd: FullscreenAdWrapper): Boolean {
    return adFactory.requestRewardVideoAd(currentAd)
}

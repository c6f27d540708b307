/*
 * Handles events for one rewarded ad. A reward sets the shared flag and reports true, and a close
 * without a reward reports false. An error removes the entry from the factory and runs
 * checkSingleAdInCD on it.
 */
package ads.task

import ads2.Ad
import ads2.ObvavoAdsProvider
import ad.core.AdError2
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlin.jvm.internal.Ref

class RewardAdListener(
    private val factory: RewardAdFactory,
    private val dto: AdChannelGameDTO,
    private val onResult: RewardCloseCallback,
    private val rewarded: Ref.BooleanRef
) : BaseAdListener() {

    override fun onRewardEarned(ad: Ad) {
        super.onRewardEarned(ad)
        // The flag is set before onResult, so the close event that follows does not also report
        // false.
        rewarded.element = true
        onResult(true)
    }

    override fun reportAdClose(ad: Ad) {
        super.reportAdClose(ad)
        factory.isWatchingVideo.set(false)
        if (!rewarded.element) {
            onResult(false)
        }
    }

    override fun onError(ad: Ad, adError: AdError2) {
        super.onError(ad, adError)
        factory.removeUsedAd(dto)
        val mgr = ObvavoAdsProvider.getInstance()
        val type = AdType.positionByType(dto.adType, AdType.FAILED_AD)
        mgr.checkSingleAdInCD(type, dto.id, true)
    }
}

package ad.control

import android.app.Activity
import ads3.AdCallback
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch
import tracking.AdTracker

class RewardVideoController(
    private val listener: AdEventListener,
    mdeT: Double,
    private val ab: AdController,
    mdeC: String,
    private val activity: Activity
) : AdCallback {

    /**
     * Replacing the stored job means repeated loads never leave two showRewardAd jobs running for
     * this type.
     */
    override fun load() {

        val at = AdType.REWARD_VIDEO_AD
        if (AdController.hasCachedAds(ab, at.getAdType())) {
            val sm = ab.stateMap
            val ps = sm[at.getAdType()]
            ps?.cancel()
            sm[at.getAdType()] = ab.launch {
                ab.showRewardAd(activity, true)
            }
        }
    }

    override fun release() {
        listener.triggerPrimary()
    }


    /**
     * Clears the cached entry for this type and cancels its show job, so nothing stored in
     * stateMap keeps running after show.
     */
    override fun show() {
        listener.triggerSecondary()
        // Throws if the tracker instance is missing
        AdTracker.getInstance()!!

        val at = AdType.REWARD_VIDEO_AD
        AdController.clearCachedAds(ab, at.getAdType())
        val sm = ab.stateMap
        val ps = sm[at.getAdType()]
        ps?.cancel()
    }

}

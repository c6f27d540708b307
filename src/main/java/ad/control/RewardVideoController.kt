/*
 * Answers reward video ad callbacks for an AdController. load restarts a reward-ad job only when
 * ads are cached. release forwards to the listener. show forwards to the listener, clears the
 * cached ads and cancels the stored job.
 */
package ad.control

import android.app.Activity
import ads3.AdCallback
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch
import tracking.AdTracker

class RewardVideoController(
    private val listener: ConfCallbackRunner,
    ecpm: Double,
    private val manager: AdController,
    adType: String,
    private val activity: Activity
) : AdCallback {

    override fun load() {

        val at = AdType.REWARD_VIDEO_AD
        if (AdController.hasCachedAds(manager, at.getAdType())) {
            val sm = manager.stateMap
            val ps = sm[at.getAdType()]
            ps?.cancel()
            // Keeping the job under the ad type lets a later load or show cancel it, so only one
            // job per type is tracked.
            sm[at.getAdType()] = manager.launch {
                manager.showRewardAd(activity, true)
            }
        }
    }

    override fun release() {
        listener.triggerPrimary()
    }


    override fun show() {
        listener.triggerSecondary()
        // Throws if the tracker instance is missing
        AdTracker.getInstance()!!

        val at = AdType.REWARD_VIDEO_AD
        AdController.clearCachedAds(manager, at.getAdType())
        val sm = manager.stateMap
        val ps = sm[at.getAdType()]
        ps?.cancel()
    }

}

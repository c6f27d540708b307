/*
 * Answers splash ad callbacks for an AdController. load restarts a splash-ad job only when ads are
 * cached. release forwards to the listener. show forwards to the listener, clears the cached
 * splash ads and cancels the stored job.
 */
package ad.control

import android.app.Activity
import ads3.AdCallback
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch
import tracking.AdTracker

class SplashController(
    private val listener: ConfCallbackRunner,
    ecpm: Double,
    private val manager: AdController,
    adType: String,
    private val activity: Activity
) : AdCallback {

    override fun load() {
        val at = AdType.SPLASH_AD
        if (AdController.hasCachedAds(manager, at.getAdType())) {
            val sm = manager.stateMap
            val ps = sm[at.getAdType()]
            ps?.cancel()
            // Keeping the job under the splash type lets a later load or show cancel it, so one
            // job per type is tracked.
            sm[at.getAdType()] = manager.launch {
                AdController.showSplashAd(manager, activity, true)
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
        val at = AdType.SPLASH_AD
        AdController.clearCachedAds(manager, at.getAdType())
        val sm = manager.stateMap
        val ps = sm[at.getAdType()]
        ps?.cancel()
    }

}

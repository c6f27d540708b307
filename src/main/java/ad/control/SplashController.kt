package ad.control

import android.app.Activity
import ads3.AdCallback
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch
import tracking.AdTracker

class SplashController(
    private val listener: AdEventListener,
    mdeT: Double ,
    private val ab: AdController,
    mdeC: String,
    private val activity: Activity
) : AdCallback {

    /**
     * This follows the same pattern as the other controllers, but the splash ad goes through the
     * static showSplashAd with the controller passed in.
     */
    override fun load() {
        val at = AdType.SPLASH_AD
        if (AdController.hasCachedAds(ab, at.getAdType())) {
            val sm = ab.stateMap
            val ps = sm[at.getAdType()]
            ps?.cancel()
            sm[at.getAdType()] = ab.launch {
                AdController.showSplashAd(ab, activity, true)
            }
        }

    }

    override fun release() {
        listener.triggerPrimary()
    }

    /**
     * triggerSecondary runs first, so the listener is notified even if the tracker check throws.
     */
    override fun show() {
        listener.triggerSecondary()
        // Throws if the tracker instance is missing
        AdTracker.getInstance()!!
        val at = AdType.SPLASH_AD
        AdController.clearCachedAds(ab, at.getAdType())
        val sm = ab.stateMap
        val ps = sm[at.getAdType()]
        ps?.cancel()
    }

}

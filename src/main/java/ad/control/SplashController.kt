package ad.control

import android.app.Activity
import ads3.AdCallback
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch

class SplashController(
    private val listener: ConfCallbackRunner,
    mdeT: Double ,
    private val ab: AdController,
    mdeC: String,
    private val activity: Activity
) : AdCallback {

    /**
     * This follows the same pattern as the other controllers.
     */
    override fun load() {
        val at = AdType.SPLASH_AD
        if (ab.hasPooledAd(at.getAdType())) {
            val sm = ab.stateMap
            val ps = sm[at.getAdType()]
            ps?.cancel()
            sm[at.getAdType()] = ab.launch {
                ab.seShowSplashAd(activity, true)
            }
        }

    }

    override fun release() {
        listener.triggerPrimary()
    }

    /**
     * Clears the cached entry for this type and cancels its show job.
     */
    override fun show() {
        listener.triggerSecondary()
        val at = AdType.SPLASH_AD
        ab.clearPool(at.getAdType())
        val sm = ab.stateMap
        val ps = sm[at.getAdType()]
        ps?.cancel()
    }

}

/*
 * Connects banner AdCallback events to the listener and to the controller's job map, keyed by the
 * banner type. The release and show methods forward to the listener. The load method restarts a
 * banner-showing coroutine, but only while the controller holds cached banner ads. The show method
 * clears that cache and cancels the stored job.
 */
package ad.control

import android.app.Activity
import ads3.AdCallback
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch

class BannerCallback(
    private val listener: ConfCallbackRunner,
    ecpm: Double,
    private val manager: AdController,
    adType: String,
    private val activity: Activity
) : AdCallback {

    override fun release() {
        listener.release()
    }

    override fun load() {
        val aType = AdType.BANNER_AD
        if (AdController.hasCachedAds(manager, aType.adType)) {
            val job = manager.stateMap[aType.adType]
            if (job != null) {
                // The earlier job is cancelled before the new one is stored, so each type has at
                // most one running reload.
                job.cancel()
            }
            val body = manager.launch { LoadBannerCoroutine(manager, activity).run() }
            manager.stateMap[aType.adType] = body
        }
    }

    override fun show() {
        listener.show()

        val aType = AdType.BANNER_AD
        AdController.clearCachedAds(manager, aType.adType)
        val job = manager.stateMap[aType.adType]
        if (job != null) {
            job.cancel()
        }
    }
}

/*
 * Bridges one native-template interstitial's callbacks to the scheduler: load starts a show job in
 * the manager's scope, release counts an MJ click, and show counts the show, empties the type's
 * cache and cancels the pending job. The manager's stateMap, keyed by the type string, carries the
 * job from load to show.
 */
package ad.control

import android.app.Activity
import ads3.AdCallback
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch
import tracking.AdTracker

class NativeTemplateInterstitialController(
    private val listener: ConfCallbackRunner,
    ecpm: Double,
    private val manager: AdController,
    adType: String,
    private val activity: Activity
) : AdCallback {

    /**
     * Acts only when ads of this type are cached. Any earlier show job for the type is cancelled
     * before the new one is stored, so stateMap holds at most one per type.
     */
    override fun load() {
        val at = AdType.NATIVE_TEMPLATE_INTERS_AD
        if (AdController.hasCachedAds(manager, at.getAdType())) {
            val sm = manager.stateMap
            val ps = sm[at.getAdType()]
            ps?.cancel()
            // launch runs in the manager's scope, so load returns at once and the job outlives
            // this call.
            sm[at.getAdType()] = manager.launch {
                manager.showNativeTemplateIntersAd(activity, true)
            }

        }
    }

    override fun release() {
        listener.triggerPrimary()
    }


    /**
     * The listener is notified before the tracker check, so it still fires when the missing
     * tracker throws.
     */
    override fun show() {
        listener.triggerSecondary()
        // Throws if the tracker instance is missing
        AdTracker.getInstance()!!

        val at = AdType.NATIVE_TEMPLATE_INTERS_AD
        // With the cache cleared, a later load does nothing until ads of this type are cached
        // again.
        AdController.clearCachedAds(manager, at.getAdType())
        val sm = manager.stateMap
        val ps = sm[at.getAdType()]
        ps?.cancel()
    }

}

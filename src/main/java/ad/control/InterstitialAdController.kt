/*
 * Connects the interstitial slot's AdCallback hooks to the manager and tracks its display
 * coroutine in the manager's stateMap under the interstitial type key. load replaces that job with
 * a new one running showInterstitialAd. show runs the secondary callback, clears cached
 * interstitial ads and cancels the stored job. release only runs the primary callback.
 */
package ad.control

import ads3.AdCallback
import android.app.Activity
import com.obvavo.ads.AdType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.AdTracker

class InterstitialAdController( val callbacks: ConfCallbackRunner,
                                weight: Double,
                                val manager: AdController,
                                label: String,
                                val activity: Activity) : AdCallback {

    override fun show (){
        callbacks.triggerSecondary()
        AdTracker.getInstance()
        val adType1 = AdType.INTERSTITIAL_AD
        val adType = adType1.getAdType()
        AdController.clearCachedAds(manager, adType)
        val e = manager.stateMap
        val adType2 = adType1.getAdType()
        val job = e.get(adType2)
        if (job != null) job.cancel()
    }

    override fun load() {
        val adType = AdType.INTERSTITIAL_AD
        val adType3 = adType.getAdType()
        // Returns without touching stateMap when hasCachedAds is false for this type.
        if (!AdController.hasCachedAds(manager, adType3)) return
        val e = manager.stateMap
        val adType2 = adType.getAdType()
        val job2 = e.get(adType2)
        // The old job is cancelled before the new launch, so two display coroutines for one type
        // are not left running.
        if (job2 != null) job2.cancel()
        
        val job: Job =
            manager.launch {
                manager.showInterstitialAd(activity, true)
            }
        val adType1 = adType.getAdType()
        e.put(adType1, job)
    }

    override fun release() {
        callbacks.triggerPrimary()
    }
}

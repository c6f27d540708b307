/*
 * Routes the native interstitial slot's AdCallback hooks to the manager, storing its display
 * coroutine in stateMap under the NATIVE_INTERS_AD key. load cancels any earlier job and stores a
 * new one that runs showNativeIntersAd. show runs the secondary callback, clears that type's
 * cached ads and cancels the stored job. release only triggers the primary callback.
 */
package ad.control

import ads3.AdCallback
import android.app.Activity
import com.obvavo.ads.AdType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.AdTracker

class NativeInterstitialAdController(
        val callbacks: ConfCallbackRunner,
        weight: Double,
        val manager: AdController,
        label: String,
        val activity: Activity) : AdCallback
{
    override fun show(){
        callbacks.triggerSecondary()
        AdTracker.getInstance()
        val adType1 = AdType.NATIVE_INTERS_AD
        val adType = adType1.getAdType()
        AdController.clearCachedAds(manager, adType)
        val e = manager.stateMap
        val adType2 = adType1.getAdType()
        val job = e.get(adType2)
        if (job != null) job.cancel()
    }

    override fun load() {
        val adType = AdType.NATIVE_INTERS_AD
        val adType3 = adType.getAdType()
        // Nothing is cancelled or launched unless hasCachedAds is true for this type.
        if (!AdController.hasCachedAds(manager, adType3)) return
        val e = manager.stateMap
        val adType2 = adType.getAdType()
        val job2 = e.get(adType2)
        if (job2 != null) job2.cancel()
        
        val job: Job = manager.launch {
                manager.showNativeIntersAd(activity, true)
        }
        val adType1 = adType.getAdType()
        e.put(adType1, job)
    }

    override fun release() {
        callbacks.triggerPrimary()
    }
}

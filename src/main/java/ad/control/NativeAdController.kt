/*
 * Links the native ad slot's AdCallback hooks to the manager, keying its display coroutine in
 * stateMap by the native ad type. load swaps any stored job for a new launch of showNativeAd. show
 * runs the secondary callback, drops cached native ads and cancels the stored job. release runs
 * only the primary callback.
 */
package ad.control

import ads3.AdCallback
import android.app.Activity
import com.obvavo.ads.AdType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.AdTracker

class NativeAdController(val callbacks: ConfCallbackRunner,
                         weight: Double,
                         val manager: AdController,
                         label: String,
                         val activity: Activity
) : AdCallback
{
    override fun show (){
        callbacks.triggerSecondary()
        AdTracker.getInstance()
        val adType1 = AdType.NATIVE_AD
        val adType = adType1.getAdType()
        AdController.clearCachedAds(manager, adType)
        val e = manager.stateMap
        val adType2 = adType1.getAdType()
        val job = e.get(adType2)
        if (job != null) job.cancel()
    }

    override fun load() {
        val adType = AdType.NATIVE_AD
        val adType3 = adType.getAdType()
        // Leaves the stored job alone when hasCachedAds is false for native ads.
        if (!AdController.hasCachedAds(manager, adType3)) return
        val e = manager.stateMap
        val adType2 = adType.getAdType()
        val job2 = e.get(adType2)
        if (job2 != null) job2.cancel()
        val job: Job = manager.launch {
                manager.showNativeAd(activity, true)
        }
        val adType1 = adType.getAdType()
        e.put(adType1, job)
    }

    override fun release() {
        callbacks.triggerPrimary()
    }
}

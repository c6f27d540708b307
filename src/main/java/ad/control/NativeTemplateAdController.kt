/*
 * Binds the native template slot's AdCallback hooks to the manager, keeping its display coroutine
 * in stateMap under the NATIVE_TEMPLATE_AD key. load replaces any stored job with a new launch of
 * showNativeTemplateAd. show runs the secondary callback, clears that type's cached ads and
 * cancels the job. release runs only the primary callback.
 */
package ad.control

import ads3.AdCallback
import android.app.Activity
import com.obvavo.ads.AdType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.AdTracker

class NativeTemplateAdController(val callbacks: ConfCallbackRunner,
                                 weight: Double,
                                 val manager: AdController,
                                 label: String,
                                 val activity: Activity
) : AdCallback {


    override fun load() {
        val type = AdType.NATIVE_TEMPLATE_AD
        val adType = type.getAdType()
        // Returns early and keeps any stored job when hasCachedAds reports false for template ads.
        if (!AdController.hasCachedAds(manager, adType)) return
        
        val e = manager.stateMap
        val adType2 = type.getAdType()
        val job2 = e.get(adType2)
        if (job2 != null) job2.cancel()
        val job: Job =
            manager.launch {
                manager.showNativeTemplateAd(activity, true)
            }
        val adType1 = type.getAdType()
        e.put(adType1, job)
    }

    override fun release() {
        callbacks.triggerPrimary()
    }

    override fun show() {
        callbacks.triggerSecondary()
        AdTracker.getInstance()
        val adType1 = AdType.NATIVE_TEMPLATE_AD
        val adType = adType1.getAdType()
        AdController.clearCachedAds(manager, adType)
        val e = manager.stateMap
        val adType2 = adType1.getAdType()
        // The job found here is the one load stored, so cancelling it stops that pending
        // showNativeTemplateAd run.
        val job = e.get(adType2)
        if (job != null) job.cancel()
    }
}

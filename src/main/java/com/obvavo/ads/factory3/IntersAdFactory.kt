package com.obvavo.ads.factory3

import android.app.Activity
import ads.task.AdDisplayListener
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType

/**
 * Interstitials: draws a placement of the wanted type and style, loads and shows it. Until the
 * interstitial tasks (ads/task) are joined here no placement is loaded, so every show fails.
 */
class IntersAdFactory : AdConfigUpdater() {

    override suspend fun preloadAd(activity: Activity?) {
    }

    /** Shows an interstitial of adType/adStyle (null: any); callback hears displayed/closed/failed. */
    suspend fun loadAndShowIntersAdWithCoroutine(
        activity: Activity, adType: AdType?, adStyle: AdStyle?, callback: AdDisplayListener?
    ) {
        callback?.onFailed()
    }

    companion object {
        val S_INSTANCE: IntersAdFactory by lazy { IntersAdFactory() }

        fun getInstance(): IntersAdFactory = S_INSTANCE
    }
}

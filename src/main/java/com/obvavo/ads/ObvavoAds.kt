package com.obvavo.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import ads.task.AdDisplayListener
import ads.task.RewardListener
import ads2.RewardVideoListener
import com.obvavo.ads.factory3.AdFactoryHub
import com.obvavo.ads.factory3.IntersAdFactory
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.launch
import norrelia.Task
import java.lang.ref.WeakReference

/**
 * The ad SDK's facade: the game channel, the agreement gate and the ad tasks all reach this one
 * instance (Companion.getInstance(), create(), ads2.ObvavoAdsProvider).
 */
class ObvavoAds private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The activity ads are shown over, as last given by initAd or update. */
    var currentActivity: WeakReference<Activity>? = null

    /** The device's advertising id; empty until the OAID reader has filled it. */
    var oaid: String = ""

    /** This install's user id, sent with reports and config requests. */
    var userUuid: String = ""

    /** Where the banner goes: true at the top, false at the bottom. */
    var bannerLocation: Boolean = false

    /** Shows an interstitial of adType (null: any) over activity; listener hears how it went. */
    fun showIntersAd(activity: Activity, adType: AdType?, listener: AdDisplayListener?) {
        val factory = IntersAdFactory.getInstance()
        factory.launch { factory.loadAndShowIntersAdWithCoroutine(activity, adType, null, listener) }
    }

    fun showRewardVideoAd(activity: Activity, listener: RewardListener?) {
        val factory = RewardAdFactory.getInstance()
        factory.launch { factory.loadAndShowRewardAdWithCoroutine(activity, listener) }
    }

    /** Shows reward videos one after another: each result starts the next. */
    fun autoShowRewardVideoAd(activity: Activity) {
        showRewardVideoAd(activity, RewardVideoListener(this, activity))
    }

    fun showBannerAd(activity: Activity) {
        showBannerAd(activity, false)
    }

    /** Shows the banner, at the top when top is set, else at the bottom. */
    fun showBannerAd(activity: Activity, top: Boolean) {
        bannerLocation = top
        AdFactoryHub.instance.showBanner(activity)
    }

    fun closeBannerAd(activity: Activity) {
        AdFactoryHub.instance.closeBanner(activity)
    }

    /** Runs task on the main thread after delay ms. */
    fun delayCall(delay: Long, task: Task) {
        mainHandler.postDelayed({ task.run() }, delay)
    }

    companion object {
        private val S_INSTANCE by lazy { ObvavoAds() }

        fun getInstance(): ObvavoAds = S_INSTANCE

        @JvmStatic
        fun create(): ObvavoAds = S_INSTANCE

        /** Makes activity the one ads are shown over. */
        @JvmStatic
        fun update(activity: Activity) {
            S_INSTANCE.currentActivity = WeakReference(activity)
        }
    }
}

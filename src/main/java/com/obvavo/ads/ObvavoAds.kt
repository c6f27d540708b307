package com.obvavo.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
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

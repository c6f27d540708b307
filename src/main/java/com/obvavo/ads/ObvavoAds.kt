/*
 * Holds the SDK's process-wide state (current activity, advertising id, user id and banner side)
 * and routes each game request to the matching factory. initAd must run first. It records the
 * activity, opens the key-value store, sets up the user id, syncs the ad controls, and starts the
 * OAID read and the platform SDK. It then fetches the ad-space config on the hub's main scope.
 * checkSingleAdInCD keeps per-placement cooldowns in a concurrent map shared across threads.
 */
package com.obvavo.ads

import ad.control.AdController
import android.app.Activity
import ad.splash.SplashLauncher
import ad.core.AdLoaderFactory
import ad.core.InitCallback
import android.os.Handler
import android.os.Looper
import ads.InterstitialAdListener
import ads.task.AdDisplayListener
import ads.task.RewardListener
import ads2.RewardVideoListener
import com.obvavo.ads.factory3.AdFactoryHub
import com.obvavo.ads.factory3.IntersAdFactory
import com.obvavo.ads.factory3.RewardAdFactory
import com.obvavo.ads.manager.AdConfManager
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import com.obvavo.core.statistics.ReportEventFactory
import com.obvavo.core.tool.MapWrapper
import com.obvavo.floatView.FloatMenuManager
import app.floatmenu.MenuClickListener
import app.nativead.AdUtils
import kotlinx.coroutines.launch
import norrelia.ActivityTracker
import norrelia.MMKVStore
import norrelia.Task
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The ad SDK's facade: the game channel, the agreement gate and the ad tasks all reach this one
 * instance (Companion.getInstance(), create(), ads2.ObvavoAdsProvider).
 */
class ObvavoAds private constructor() {

    /**
     * Bound to the main looper, so getNetConf callbacks and delayCall tasks run on the UI thread
     * whatever thread posts them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The activity ads are shown over, as last given by initAd or update. */
    var currentActivity: WeakReference<Activity>? = null

    /** The device's advertising id; empty until the OAID reader has filled it. */
    var oaid: String = ""

    /** This install's user id, sent with reports and config requests. */
    var userUuid: String = ""

    /** Where the banner goes: true at the top, false at the bottom. */
    var bannerLocation: Boolean = false

    /** True while none of the app's activities is started (ActivityTracker's count). */
    val isInBackground: Boolean
        get() = ActivityTracker.getInstance().startedCount == 0

    /** When each placement ("type:id") last failed or showed, for its cooldown. */
    private val adCdTimes = ConcurrentHashMap<String, Long>()

    /**
     * Starts the ad SDK over activity: this install's user id, then the config server's ad
     * control values.
     */
    fun initAd(activity: Activity) {
        update(activity)
        // The SDK's key-value store, which the ad tasks and reports read by name.
        MMKVStore.getInstance(activity.application, "obvavoConf")
        val prefs = activity.getSharedPreferences("obvavo_user", Activity.MODE_PRIVATE)
        // Reuses the stored id. Only when none exists is a random UUID made and saved with
        // apply(), so it survives restarts.
        userUuid = prefs.getString("userUuid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("userUuid", it).apply() }
        // The auto-show scheduler starts once the ad control values have been asked for.
        ObvavoAdConfSyncManager.getInstance().syncAdControl { AdController.instance.start(activity) }
        // The device's OAID, read off the main thread (a reader may wait for a device service).
        AdUtils.appContext = activity.application
        // A result with any code but 0, or with a null message, leaves oaid as the empty string.
        Thread { oaid = AdUtils.getOaid().takeIf { it.code == 0 }?.message ?: "" }.start()
        // The platform ad SDK starts with the app's ad (media) id from the bundled config.
        AdLoaderFactory.getAdapter().init(activity.application,
            MapWrapper().put("appAdId", AdConfManager.getInstance().readPlatformConfWithKey("appAdId", "")), object : InitCallback {})
        // initAd returns at once; the ad-space config and the preloads follow inside this
        // coroutine.
        AdFactoryHub.instance.launch { AdFactoryHub.instance.loadAd(activity) }
    }

    /**
     * Fetches the remote conf (the ad control values) again; callback hears on the main thread
     * whether it came.
     */
    fun getNetConf(callback: (Boolean) -> Unit) {
        // The sync's callback thread is not fixed here, so the result is re-posted to the main
        // looper before callback runs.
        ObvavoAdConfSyncManager.getInstance().syncAdControl { ok -> mainHandler.post { callback(ok) } }
    }

    /**
     * Whether the placement adId of adType is in its cooldown (control "singleAdCdTime", 10 s
     * by default) since it last failed or showed; with record set it also starts a new cooldown.
     */
    @JvmOverloads
    fun checkSingleAdInCD(adType: AdType?, adId: String, record: Boolean = false): Boolean {
        // A null adType gives the key "null:id", so all untyped placements with one id share a
        // cooldown.
        val key = "${adType?.adType}:$adId"
        val now = System.currentTimeMillis()
        val last = adCdTimes[key]
        // The new time is stored before the check, but the check uses the earlier time held in
        // last, so a recording call still answers for the previous cooldown.
        if (record) adCdTimes[key] = now
        // Example: last show at 1000, now 8000, default 10000 ms; 7000 < 10000, so the result is
        // true. With no prior entry the result is false.
        return last != null && now - last < AdConfManager.getInstance().readFloatingIntervalTime("singleAdCdTime", 10_000L)
    }

    /**
     * Shows a splash over activity (isHotStart: on the game's return to the foreground): the first
     * splash placement of that kind in the ad-space config, through SplashLauncher.
     */
    fun showSplashAd(activity: Activity, isHotStart: Boolean) {
        val type = if (isHotStart) AdType.SPLASH_HOT_START_AD else AdType.SPLASH_AD
        // Returns silently when the config has no placement of that type, for example before
        // loadAd has filled adChannelGame.
        val dto = AdFactoryHub.instance.adChannelGame.firstOrNull { it.adType == type.adType } ?: return
        SplashLauncher.showSplash(activity, dto, 1, isHotStart)
    }

    /** After an ad: the game here draws natively, with no WebView to resume. */
    fun resumeWebView() {
    }

    /** Shows an interstitial of adType (null: any) over activity; listener hears how it went. */
    fun showIntersAd(activity: Activity, adType: AdType?, listener: AdDisplayListener?) {
        val factory = IntersAdFactory.getInstance()
        // The coroutine runs on the factory's main scope; this call returns at once and the
        // outcome reaches listener.
        factory.launch { factory.loadAndShowIntersAdWithCoroutine(activity, adType, null, listener) }
    }

    /** Shows an interstitial, then count more, each after the previous one closes. */
    fun showMultipleIntersAd(activity: Activity, adType: AdType?, listener: AdDisplayListener?, count: Int) {
        // Only the first show starts here; the wrapping listener is given this instance, the
        // activity, the type and count for the rest.
        showIntersAd(activity, adType, InterstitialAdListener(this, activity, adType, listener, count))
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
        // Stored before the show so the banner side can be read from this instance; the last
        // call's value wins.
        bannerLocation = top
        AdFactoryHub.instance.showBanner(activity)
    }

    fun closeBannerAd(activity: Activity) {
        AdFactoryHub.instance.closeBanner(activity)
    }

    private var floatMenu: FloatMenuManager? = null

    /** Makes the float menu of activity, unless it already has one. */
    fun createFloatMenuView(activity: Activity) {
        // Compares by identity: a new manager is made when there is none yet or the current one
        // belongs to another activity. The old one is simply dropped.
        if (floatMenu?.let { FloatMenuManager.getActivity(it) } !== activity) {
            floatMenu = FloatMenuManager(activity)
        }
    }

    /** ms the float ball stays fully shown before it dims against its edge. */
    fun setFirstShowTime(time: Int) {
        // This and showFloatMenuView do nothing until createFloatMenuView has made a manager.
        floatMenu?.setFirstShowTime(time)
    }

    fun showFloatMenuView() {
        floatMenu?.show()
    }

    /** Runs when the float menu's "more games" item is tapped. */
    fun setOnClickMoreExcitingCallback(listener: MenuClickListener) {
        FloatMenuManager.setMenuClickListener(listener)
    }

    /** Reports an ad event with its values to the analytics back ends. */
    fun onEventObject(event: String, values: MapWrapper) {
        ReportEventFactory.make().onEventObject(event, values)
    }

    /** Runs task on the main thread after delay ms. */
    fun delayCall(delay: Long, task: Task) {
        // Not tied to any activity, so a pending task still runs after the activity is gone. A
        // delay of 0 still defers the task to a later loop turn.
        mainHandler.postDelayed({ task.run() }, delay)
    }

    companion object {
        /**
         * Created on first use under lazy's default synchronized mode; getInstance, create and
         * update all reach this one object.
         */
        private val S_INSTANCE by lazy { ObvavoAds() }

        fun getInstance(): ObvavoAds = S_INSTANCE

        @JvmStatic
        fun create(): ObvavoAds = S_INSTANCE

        /** Makes activity the one ads are shown over. */
        @JvmStatic
        fun update(activity: Activity) {
            // A weak reference, so holding the activity here does not keep it alive after it is
            // destroyed.
            S_INSTANCE.currentActivity = WeakReference(activity)
        }
    }
}

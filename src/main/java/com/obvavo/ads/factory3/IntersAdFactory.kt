/*
 * Singleton interstitial factory built on AdConfigUpdater's launch, newQueue and
 * inCallShowInterval. A show goes through loadAndShowIntersAdWithCoroutine. It drops the ask when
 * it falls inside the configured call interval; otherwise it hands a fresh placement queue to
 * intersShowCoroutine. Preloading hands a queue and a Boolean-adapted filter to intersBatchLoader.
 * Both maps are keyed by the Activity object, so each screen has its own slot, and they are public
 * to code holding the factory.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import ads.task.AdDisplayListener
import ads.task.AdLoadRequest
import ads.task.IntersAutoRefreshTask
import ads.task.InterstitialAdCoroutine
import ads.task.intersBatchLoader
import ads.task.intersRefreshTask
import ads.task.intersShowCoroutine
import ads.task.singleAdLoad
import ads2.InterstitialAdWrapper
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.AdConfManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/**
 * Interstitials: draws a placement of the wanted type and style, loads and shows it, keeps ads
 * loaded ahead per activity and, when an interval is set, shows one again after each interval.
 */
class IntersAdFactory : AdConfigUpdater() {

    /**
     * The five ad types this factory answers for through AdConfigUpdater, including the native and
     * template interstitial forms.
     */
    override val adTypes = arrayOf(
        AdType.INTERSTITIAL_AD, AdType.INTERSTITIAL_VIDEO_AD, AdType.NATIVE_INTERS_AD,
        AdType.NATIVE_INTERS_VIDEO_AD, AdType.NATIVE_TEMPLATE_INTERS_AD
    )

    val isLoadingFlag = AtomicBoolean(false)

    /** Auto refresh interval in ms, from the config at startAutoRefresh; 0 leaves auto refresh off. */
    val autoRefreshIntervalTime = AtomicLong(0L)

    val currentWorkAdMap: MutableMap<Activity, InterstitialAdWrapper?> = HashMap()

    val cacheReadyIntersMap: MutableMap<Activity, MutableList<InterstitialAdWrapper>> = HashMap()

    /**
     * A null activity does nothing. AdLoadRequest(null, 0) serves as the filter, so
     * preloadIntersAd reads stop mode 0 and runs with multiRunning false.
     */
    override suspend fun preloadAd(activity: Activity?) {
        if (activity != null) preloadIntersAd(activity, false, AdLoadRequest(null, 0))
    }

    /**
     * The InterstitialAdCoroutine body runs on the main thread, and the caller suspends until the
     * wrapper for dto is built.
     */
    suspend fun createIntersAd(activity: Activity, dto: AdChannelGameDTO): InterstitialAdWrapper =
        withContext(
            Dispatchers.Main,
            InterstitialAdCoroutine(this, activity, dto, null) as suspend CoroutineScope.() -> InterstitialAdWrapper
        )

    suspend fun requestIntersAd(wrapper: InterstitialAdWrapper): Boolean = singleAdLoad(wrapper)

    /** Shows an interstitial of adType/adStyle (null: any); callback hears displayed/closed/failed. */
    suspend fun loadAndShowIntersAdWithCoroutine(
        activity: Activity, adType: AdType?, adStyle: AdStyle?, callback: AdDisplayListener?
    ) {
        // The interval is read from control callShowIntersIntervalTime on each call, and is 0 when
        // unset. An ask inside it fails at once through callback.
        if (inCallShowInterval(AdConfManager.getInstance().obtainCallShowIntersIntervalTime())) {
            callback?.onFailed()
            return
        }
        // Each show gets a fresh queue, passed in a Ref.ObjectRef whose element the callee can
        // reassign.
        val pool = Ref.ObjectRef<Any>()
        pool.element = newQueue()
        intersShowCoroutine(this, pool, adType, adStyle, activity, callback)
    }

    fun loadAndShowIntersAd(activity: Activity, adType: AdType?, adStyle: AdStyle?) {
        // Fire-and-forget with no callback, so a refused or failed show is never reported to the
        // caller.
        launch { loadAndShowIntersAdWithCoroutine(activity, adType, adStyle, null) }
    }

    /** Loads the accepted placements not at work or cached; the filter's type is the stop mode. */
    suspend fun preloadIntersAd(activity: Activity, multiRunning: Boolean, filter: Function1<Any?, Any?>) {
        // Only an AdLoadRequest filter carries a mode; any other function gives 0. The filter's
        // answer counts only when it is exactly true, so null or any other value rejects the
        // placement.
        val mode = (filter as? AdLoadRequest)?.type ?: 0
        intersBatchLoader(newQueue(), { filter(it) == true }, this, activity, mode, multiRunning)
    }

    /** Starts auto refresh after 5 s, when the config sets an interval (above 0). */
    fun startAutoRefresh(activity: Activity) {
        // Read fresh on each call. With no server value the default is 60000 ms, so auto refresh
        // starts unless the control sets 0 or less.
        autoRefreshIntervalTime.set(AdConfManager.getInstance().obtainCallAutoRefreshIntersIntervalTime())
        if (autoRefreshIntervalTime.get() > 0) launch { intersRefreshTask(this@IntersAdFactory, activity) }
    }

    fun _startAutoRefresh(activity: Activity) {
        // Starts IntersAutoRefreshTask directly, without reading the interval or requiring it to
        // be above 0.
        launch { IntersAutoRefreshTask(this@IntersAdFactory, activity).run() }
    }

    companion object {
        /**
         * by lazy is synchronized by default, so the first getInstance() from any thread builds
         * the one instance.
         */
        val S_INSTANCE: IntersAdFactory by lazy { IntersAdFactory() }

        fun getInstance(): IntersAdFactory = S_INSTANCE
    }
}

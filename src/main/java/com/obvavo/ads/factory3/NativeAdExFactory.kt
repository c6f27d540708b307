/*
 * Singleton factory for native express ads, built on AdConfigUpdater. The two plain show methods
 * hand straight to task objects in the factory's scope. loadAndShowNativeAdWithCoroutine first
 * checks the native call interval and then runs NativeAdShowCoroutine. Preloading hands newQueue()
 * and a Boolean-adapted filter to NativeAdPreloadCoroutine. currentWorkAdMap holds the
 * per-activity ad that nativeIsShow and closeNativeAdWithCoroutine read. NATIVE_TEMPLATE_AD is
 * also among NativeAdFactory's types.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import android.widget.FrameLayout
import ads.task.AdLoadRequest
import ads.task.ClearAdCoroutine
import ads.task.FailedAdListener
import ads.task.NativeAdExCoroutine
import ads.task.NativeAdLoadTask2
import ads.task.NativeAdPreloadCoroutine
import ads.task.NativeAdShowCoroutine
import ads.task.NativeAdShowTask
import ads.task.SingleAdLoader2
import ads2.NativeAdWrapper
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.AdConfManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Native express (template) ads, used as the native banner: one shows at a time per activity; a
 * show closes the one before, and a close reloads the next ahead.
 */
class NativeAdExFactory : AdConfigUpdater() {

    override val adTypes = arrayOf(AdType.NATIVE_TEMPLATE_AD, AdType.NATIVE_AD_EX, AdType.NATIVE_VIDEO_AD_EX)

    val currentWorkAdMap: MutableMap<Activity, NativeAdWrapper?> = HashMap()

    val cacheReadyNativeMap: MutableMap<Activity, MutableList<NativeAdWrapper>> = HashMap()

    override suspend fun preloadAd(activity: Activity?) {
        if (activity != null) preLoadNativeAd(activity, AdLoadRequest(null, 0))
    }

    fun loadAndShowNativeAd(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float
    ) {
        // Skips the call-interval check and goes straight to NativeAdLoadTask2. layoutParams must
        // be non-null: the !! throws NullPointerException inside the launched coroutine, not at
        // this call.
        launch { NativeAdLoadTask2(this@NativeAdExFactory, activity, layoutParams!!, count, alpha).load() }
    }

    fun loadAndShowNativeAdByStyle(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float, style: AdStyle
    ) {
        // Takes the same direct path with a required style through NativeAdShowTask.show, again
        // without the interval check. layoutParams must be non-null.
        launch { NativeAdShowTask.show(this@NativeAdExFactory, activity, layoutParams!!, count, alpha, style) }
    }

    fun closeNativeAd(activity: Activity) {
        // Returns at once; the close runs later in the factory's scope.
        launch { closeNativeAdWithCoroutine(activity) }
    }

    /** Whether a native ad is on screen over activity. */
    fun nativeIsShow(activity: Activity): Boolean = currentWorkAdMap[activity]?.api?.isValid == true

    /**
     * NativeAdExCoroutine runs on the main thread, and the caller suspends until the wrapper for
     * dto is built.
     */
    suspend fun createNativeAd(activity: Activity, dto: AdChannelGameDTO): NativeAdWrapper =
        withContext(
            Dispatchers.Main,
            NativeAdExCoroutine(this, activity, dto, null) as suspend CoroutineScope.() -> NativeAdWrapper
        )

    /**
     * The result of load() is cast to Boolean, so a non-Boolean result throws ClassCastException.
     */
    suspend fun requestNativeAd(wrapper: NativeAdWrapper): Boolean = SingleAdLoader2(wrapper).load() as Boolean

    suspend fun preLoadNativeAd(activity: Activity, filter: Function1<Any?, Any?>) {
        // The mode is AdLoadRequest.type, or 0 for any other filter. A placement is accepted only
        // when the filter answers exactly true.
        NativeAdPreloadCoroutine(newQueue(), { filter(it) == true }, this, activity, (filter as? AdLoadRequest)?.type ?: 0).run()
    }

    /** Shows a native ad of style (null: any) in layoutParams over activity at alpha. */
    suspend fun loadAndShowNativeAdWithCoroutine(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float, style: AdStyle?
    ) {
        // Reads the same control as NativeAdFactory (callShowNativeIntervalTime, 0 when unset), so
        // both native factories share one interval setting. An ask inside the interval fails
        // through listener.
        if (inCallShowInterval(AdConfManager.getInstance().obtainCallShowNativeIntervalTime())) {
            listener?.onFailed()
            return
        }
        // coroutineScope makes this call wait for everything NativeAdShowCoroutine starts in the
        // scope. A failure there cancels the rest and is rethrown here.
        coroutineScope {
            NativeAdShowCoroutine(this@NativeAdExFactory, activity, newQueue(), style, layoutParams!!, count, alpha).run(this)
        }
    }

    /** Takes down the native ad shown over activity, if any. */
    suspend fun closeNativeAdWithCoroutine(activity: Activity) {
        // No entry, or a null one, means nothing is shown, so there is nothing to clear.
        val ad = currentWorkAdMap[activity] ?: return
        // ClearAdCoroutine runs on the main thread, and this call suspends until it ends.
        withContext(Dispatchers.Main, ClearAdCoroutine(ad, null) as suspend CoroutineScope.() -> Any)
    }

    companion object {
        /**
         * by lazy is synchronized by default, so there is one instance across threads.
         */
        val S_INSTANCE: NativeAdExFactory by lazy { NativeAdExFactory() }

        fun getInstance(): NativeAdExFactory = S_INSTANCE
    }
}

/*
 * Singleton factory for native ads placed by layout parameters, built on AdConfigUpdater. Both
 * show entry points end in a path that receives the listener. loadAndShowNativeAd goes through
 * loadAndShowNativeAdWithCoroutine, which checks the native call interval and runs
 * NativeAdLoadTask. The styled one goes through the ads.task extension
 * loadAndShowNativeAdWithStyle. Preloading passes newQueue() and the filter unchanged to
 * NativeAdBatchLoadTask. currentWorkAdMap holds the per-activity ad read by nativeIsShow and
 * closeNativeAdWithCoroutine.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import android.widget.FrameLayout
import ads.task.AdLoadRequest
import ads.task.CreateNativeAdLambda
import ads.task.FailedAdListener
import ads.task.NativeAdBatchLoadTask
import ads.task.NativeAdLoadTask
import ads.task.ShowIfReadyLambda
import ads.task.SingleAdLoadTask
import ads.task.loadAndShowNativeAdWithStyle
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
 * Native ads laid out where the game asks: one shows at a time per activity; a show closes the
 * one before, and a close reloads the next ahead.
 */
class NativeAdFactory : AdConfigUpdater() {

    /**
     * NATIVE_TEMPLATE_AD also appears in NativeAdExFactory's types.
     */
    override val adTypes = arrayOf(AdType.NATIVE_AD, AdType.NATIVE_VIDEO_AD, AdType.NATIVE_TEMPLATE_AD)

    val currentWorkAdMap: MutableMap<Activity, NativeAdWrapper?> = HashMap()

    val cacheReadyNativeMap: MutableMap<Activity, MutableList<NativeAdWrapper>> = HashMap()

    override suspend fun preloadAd(activity: Activity?) {
        if (activity != null) preLoadNativeAd(activity, AdLoadRequest(null, 0))
    }

    fun loadAndShowNativeAd(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float
    ) {
        // A null style means any style. Unlike NativeAdExFactory, this path applies the interval
        // check and passes listener on.
        launch { loadAndShowNativeAdWithCoroutine(activity, layoutParams, count, listener, alpha, null) }
    }

    fun loadAndShowNativeAdByStyle(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float, style: AdStyle
    ) {
        // Goes through the ads.task extension loadAndShowNativeAdWithStyle with a non-null style.
        launch { loadAndShowNativeAdWithStyle(activity, layoutParams, count, listener, alpha, style) }
    }

    fun closeNativeAd(activity: Activity) {
        // Returns at once; the close runs later in the factory's scope.
        launch { closeNativeAdWithCoroutine(activity) }
    }

    /** Whether a native ad is on screen over activity. */
    fun nativeIsShow(activity: Activity): Boolean = currentWorkAdMap[activity]?.api?.isValid == true

    /**
     * CreateNativeAdLambda runs on the main thread, and the caller suspends until the wrapper for
     * dto is built.
     */
    suspend fun createNativeAd(activity: Activity, dto: AdChannelGameDTO): NativeAdWrapper =
        withContext(
            Dispatchers.Main,
            CreateNativeAdLambda(this, activity, dto, null) as suspend CoroutineScope.() -> NativeAdWrapper
        )

    /**
     * SingleAdLoadTask.run() returns the Boolean directly, with no cast.
     */
    suspend fun requestNativeAd(wrapper: NativeAdWrapper): Boolean = SingleAdLoadTask(wrapper).run()

    suspend fun preLoadNativeAd(activity: Activity, filter: Function1<Any?, Any?>) {
        // Unlike the express factory, the filter goes through unadapted. The mode is
        // AdLoadRequest.type, or 0 for any other filter.
        NativeAdBatchLoadTask(newQueue(), filter, this, activity, (filter as? AdLoadRequest)?.type ?: 0).run()
    }

    /** Shows a native ad of style (null: any) in layoutParams over activity at alpha. */
    suspend fun loadAndShowNativeAdWithCoroutine(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float, style: AdStyle?
    ) {
        // The interval comes from control callShowNativeIntervalTime and is 0 when unset. An ask
        // inside it fails at once through listener.
        if (inCallShowInterval(AdConfManager.getInstance().obtainCallShowNativeIntervalTime())) {
            listener?.onFailed()
            return
        }
        // layoutParams must be non-null here. coroutineScope waits for everything NativeAdLoadTask
        // starts and rethrows its failure.
        coroutineScope {
            NativeAdLoadTask(this@NativeAdFactory, activity, newQueue(), style, layoutParams!!, count, alpha, listener)
                .run(this)
        }
    }

    /** Takes down the native ad shown over activity, if any. */
    suspend fun closeNativeAdWithCoroutine(activity: Activity) {
        // No entry, or a null one, means nothing is shown, so there is nothing to close.
        val ad = currentWorkAdMap[activity] ?: return
        // ShowIfReadyLambda runs on the main thread, and this call suspends until it ends.
        withContext(Dispatchers.Main, ShowIfReadyLambda(ad, null) as suspend CoroutineScope.() -> Any)
    }

    companion object {
        /**
         * by lazy is synchronized by default, so there is one instance across threads.
         */
        val S_INSTANCE: NativeAdFactory by lazy { NativeAdFactory() }

        fun getInstance(): NativeAdFactory = S_INSTANCE
    }
}

package com.obvavo.ads.factory3

import android.app.Activity
import android.widget.FrameLayout
import ads.task.FailedAdListener
import com.obvavo.ads.AdStyle
import kotlinx.coroutines.launch

/**
 * Native ads laid out where the game asks. Until the native tasks (ads/task) are joined here no
 * ad is loaded, so every show fails and there is nothing to close.
 */
class NativeAdFactory : AdConfigUpdater() {

    override suspend fun preloadAd(activity: Activity?) {
    }

    fun loadAndShowNativeAd(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float
    ) {
        launch { loadAndShowNativeAdWithCoroutine(activity, layoutParams, count, listener, alpha, null) }
    }

    fun loadAndShowNativeAdByStyle(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float, style: AdStyle
    ) {
        launch { loadAndShowNativeAdWithCoroutine(activity, layoutParams, count, listener, alpha, style) }
    }

    fun closeNativeAd(activity: Activity) {
        launch { closeNativeAdWithCoroutine(activity) }
    }

    /** Shows a native ad of style (null: any) in layoutParams over activity at alpha. */
    suspend fun loadAndShowNativeAdWithCoroutine(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float, style: AdStyle?
    ) {
        listener?.onFailed()
    }

    suspend fun closeNativeAdWithCoroutine(activity: Activity) {
    }

    companion object {
        val S_INSTANCE: NativeAdFactory by lazy { NativeAdFactory() }

        fun getInstance(): NativeAdFactory = S_INSTANCE
    }
}

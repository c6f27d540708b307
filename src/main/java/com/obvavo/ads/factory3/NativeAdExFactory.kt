package com.obvavo.ads.factory3

import android.app.Activity
import android.widget.FrameLayout
import ads.task.FailedAdListener
import kotlinx.coroutines.launch

/**
 * Native express (template) ads, used as the native banner. Until the native tasks (ads/task) are
 * joined here no ad is loaded, so every show fails and there is nothing to close.
 */
class NativeAdExFactory : AdConfigUpdater() {

    override suspend fun preloadAd(activity: Activity?) {
    }

    fun loadAndShowNativeAd(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float
    ) {
        launch { loadAndShowNativeAdWithCoroutine(activity, layoutParams, count, listener, alpha) }
    }

    fun closeNativeAd(activity: Activity) {
        launch { closeNativeAdWithCoroutine(activity) }
    }

    suspend fun loadAndShowNativeAdWithCoroutine(
        activity: Activity, layoutParams: FrameLayout.LayoutParams?, count: Int,
        listener: FailedAdListener?, alpha: Float
    ) {
        listener?.onFailed()
    }

    suspend fun closeNativeAdWithCoroutine(activity: Activity) {
    }

    companion object {
        val S_INSTANCE: NativeAdExFactory by lazy { NativeAdExFactory() }

        fun getInstance(): NativeAdExFactory = S_INSTANCE
    }
}

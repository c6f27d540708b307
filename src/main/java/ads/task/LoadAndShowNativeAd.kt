/*
 * Suspending shorthand that runs the factory's coroutine load-and-show path with no style, passing
 * every other argument through unchanged.
 */
package ads.task

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.factory3.NativeAdFactory

suspend fun NativeAdFactory.loadAndShowNativeAd(
    activity: Activity,
    layoutParams: FrameLayout.LayoutParams?,
    count: Int,
    listener: FailedAdListener?,
    alpha: Float,
) {
    loadAndShowNativeAdWithCoroutine(
        activity,
        layoutParams,
        count,
        listener,
        alpha,
        null,
    )

}

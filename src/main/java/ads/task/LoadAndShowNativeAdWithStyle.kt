/*
 * Suspending shorthand for the factory's coroutine load-and-show call that forwards the given
 * AdStyle along with the activity, layout params, count, listener and alpha.
 */
package ads.task

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.factory3.NativeAdFactory

suspend fun NativeAdFactory.loadAndShowNativeAdWithStyle(
    activity: Activity,
    layoutParams: FrameLayout.LayoutParams?,
    count: Int,
    listener: FailedAdListener?,
    alpha: Float,
    style: AdStyle,
) {
    loadAndShowNativeAdWithCoroutine(
        activity,
        layoutParams,
        count,
        listener,
        alpha,
        style,
    )
}

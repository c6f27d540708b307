package ads.task

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.factory3.NativeAdFactory

/**
 * Forwards every argument unchanged, including the style, to the shared coroutine loader.
 */
suspend fun NativeAdFactory.loadAndShowNativeAdWithStyle(
    actinity: Activity,
    layoutParams: FrameLayout.LayoutParams?,
    i: Int,
    listener: FailedAdListener?,
    f: Float,
    style: AdStyle,
) {
    loadAndShowNativeAdWithCoroutine(
        actinity,
        layoutParams,
        i,
        listener,
        f,
        style,
    )
}

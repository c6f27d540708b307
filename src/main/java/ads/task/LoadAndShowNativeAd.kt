package ads.task

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.factory3.NativeAdFactory

/**
 * Same as the styled variant, with a null style.
 */
suspend fun NativeAdFactory.loadAndShowNativeAd(
    actinity: Activity,
    layoutParams: FrameLayout.LayoutParams?,
    i: Int,
    listener: FailedAdListener?,
    f: Float,
) {
    loadAndShowNativeAdWithCoroutine(
        actinity,
        layoutParams,
        i,
        listener,
        f,
        null,
    )

}

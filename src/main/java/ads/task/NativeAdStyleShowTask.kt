package ads.task

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.factory3.NativeAdExFactory

/**
 * 原生广告展示任务
 */
class NativeAdStyleShowTask(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val params: FrameLayout.LayoutParams,
    private val position: Int,
    private val ratio: Float,
    private val style: AdStyle
) {
    suspend fun show() {
        // Same call as NativeAdLoadTask2, except the style is passed through instead of null.
        factory.loadAndShowNativeAdWithCoroutine(
            activity,
            params,
            position,
            null,
            ratio,
            style
        )
    }
}

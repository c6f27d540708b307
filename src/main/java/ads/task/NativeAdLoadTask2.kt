package ads.task

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.factory3.NativeAdExFactory

/**
 * 原生广告加载任务（带尺寸和倍率）
 */
class NativeAdLoadTask2(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val params: FrameLayout.LayoutParams,
    private val position: Int,
    private val ratio: Float
) {
    suspend fun load() {
        // Passes null for the fourth argument and for the style, which NativeAdStyleShowTask supplies
        // in the sixth slot.
        factory.loadAndShowNativeAdWithCoroutine(
            activity,
            params,
            position,
            null,
            ratio,
            null
        )
    }
}

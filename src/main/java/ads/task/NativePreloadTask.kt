/*
 * Preloads the given native ad configs for an activity after a one-second pause, wrapping them in
 * an AdLoadRequest with 1 as its second argument.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory

/**
 * 原生广告预加载任务
 */
class NativePreloadTask(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val adList: List<AdChannelGameDTO>
) {
    suspend fun preload() {
        kotlinx.coroutines.delay(1000)
        val request = AdLoadRequest(
            adList,
            1
        )
        factory.preLoadNativeAd(activity, request)
    }
}

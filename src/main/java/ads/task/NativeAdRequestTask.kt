/*
 * Forwards one native ad wrapper to the factory's request and returns whatever Boolean it reports.
 */
package ads.task

import com.obvavo.ads.factory3.NativeAdExFactory
import ads2.NativeAdWrapper

/**
 * 原生广告请求任务
 */
class NativeAdRequestTask(
    private val factory: NativeAdExFactory,
    private val ad: NativeAdWrapper
) {
    suspend fun request(): Boolean {
        return factory.requestNativeAd(ad)
    }
}

/*
 * Pairs one factory with one native ad so execute suspends on requestNativeAd for it.
 */
package ads.task

import com.obvavo.ads.factory3.NativeAdFactory
import ads2.NativeAdWrapper

class ReadyWaitTask(
    private val factory: NativeAdFactory,
    private val nativeAd: NativeAdWrapper
) {
    suspend fun execute() = factory.requestNativeAd(nativeAd)
}

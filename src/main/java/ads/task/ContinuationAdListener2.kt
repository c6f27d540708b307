/*
 * Connects ad callbacks to a suspended load. After the base listener handles each event, a load
 * resumes the continuation with true and an error resumes it with false.
 */
package ads.task

import ad.core.AdError2
import ads2.Ad
import kotlinx.coroutines.CancellableContinuation

// 扩展的监听器类，添加错误处理
internal class ContinuationAdListener2(private val continuation: CancellableContinuation<Boolean>)
    : AdEventListener() {
    override fun onAdLoaded(ad: Ad) {
        super.onAdLoaded(ad)
        continuation.resumeIfActive(true)
    }
    override fun onError(ad: Ad, adError: AdError2) {
        super.onError(ad, adError)
        ad.placementId
        continuation.resumeIfActive(false)
    }

}

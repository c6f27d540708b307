/*
 * Bridges ad callbacks into a suspended coroutine, resuming it with true when an ad loads and
 * false when it reports an error.
 */
package ads.task

import ads2.Ad
import ad.core.AdError2
import kotlinx.coroutines.CancellableContinuation

class ContinuationAdListener(private val continuation: CancellableContinuation<Boolean>) : AdEventListener() {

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

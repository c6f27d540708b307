/*
 * Turns load callbacks into a Boolean for a suspended caller. After the base listener runs, a load
 * resumes with true and an error resumes with false, both only if the continuation is still
 * active.
 */
package ads.task

import ad.core.AdError2
import ads2.Ad
import kotlinx.coroutines.CancellableContinuation

class LoadResultCallback(
    private val continuation: CancellableContinuation<Boolean>
): BaseAdListener() {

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

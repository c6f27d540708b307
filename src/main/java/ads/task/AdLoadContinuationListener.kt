package ads.task

import ad.core.AdError2
import ads2.Ad
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes with value unless the continuation has already completed or been cancelled, so a late
 * result is dropped.
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resumeWith(Result.success(value))
}

/**
 * Resumes the waiting coroutine with true when the ad loads and false on error.
 */
class AdLoadContinuationListener(
    private val continuation: CancellableContinuation<Boolean>
) : InterstitialAdListener() {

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

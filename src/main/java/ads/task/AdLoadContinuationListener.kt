package ads.task

import ad.core.AdError2
import ads2.Ad
import apk.util.ApkUtils
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with true when the ad loads and false on error.
 */
class AdLoadContinuationListener(
    private val continuation: CancellableContinuation<Boolean>
) : BaseIntersListener() {

    override fun onAdLoaded(ad: Ad) {
        super.onAdLoaded(ad)
        ApkUtils.resumeIfActive(continuation, true)
    }

    override fun onError(ad: Ad, adError: AdError2) {
        super.onError(ad, adError)
        ad.placementId
        ApkUtils.resumeIfActive(continuation, false)
    }
}

/*
 * Each override calls super first, so InterstitialListener's own handling runs before these steps.
 * The ready map, keyed by activity, and the last-show timestamp belong to the factory, and this
 * listener writes both on close.
 */
package ads.task

import android.app.Activity
import ad.core.AdError2
import ads2.Ad
import ads2.InterstitialAdWrapper
import ads2.ObvavoAdsProvider
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.launch

/**
 * Show listener of a loaded interstitial. Close: cooldown, drop from the ready cache, notify the
 * caller, stamp the show time, then refill without the ads tried in this run. Error: drop the
 * entry and mark its cooldown.
 */
class IntersAdLoadListener(
    private val factory: IntersAdFactory,
    private val activity: Activity,
    private val adData: AdChannelGameDTO,
    private val callback: AdDisplayListener?,
    private val wrapper: InterstitialAdWrapper,
    private val excludedAds: List<AdChannelGameDTO?>
) : InterstitialAdListener() {

    override fun onDisplayed(ad: Ad) {
        super.onDisplayed(ad)
        callback?.onDisplayed()
    }

    override fun onDismissed(ad: Ad) {
        super.onDismissed(ad)
        // The cooldown is marked before the wrapper leaves the ready map and before the caller
        // hears of the close.
        ObvavoAdsProvider.getInstance()
            .checkSingleAdInCD(AdType.positionByType(adData.adType, AdType.FAILED_AD), adData.id, true)
        factory.cacheReadyIntersMap[activity]?.remove(wrapper)
        callback?.onClosed()
        factory.lastShowTimeStamp.set(System.currentTimeMillis())
        // The refill is a new coroutine in the factory's scope, so onDismissed returns without
        // waiting for it.
        factory.launch {
            IntersPreloadTask(factory, activity, AdLoadRequest(excludedAds, 2)).run()
        }
    }

    override fun onError(ad: Ad, adError: AdError2) {
        super.onError(ad, adError)
        // An error drops the DTO through removeUsedAd, while a close removes the wrapper from the
        // ready map.
        factory.removeUsedAd(adData)
        ObvavoAdsProvider.getInstance()
            .checkSingleAdInCD(AdType.positionByType(adData.adType, AdType.FAILED_AD), adData.id, true)
    }
}

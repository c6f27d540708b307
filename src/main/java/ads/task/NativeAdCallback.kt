/*
 * Reacts to native ad lifecycle events for one configured ad shown in an activity. Closing or
 * failing puts the ad's failed-ad position into cooldown. Closing also drops the wrapper from the
 * activity's ready cache, stamps the last show time and starts a preload of the pending ads on the
 * factory's scope.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import ads2.Ad
import ads2.ObvavoAdsProvider
import ads2.NativeAdWrapper
import ad.core.AdError2
import kotlinx.coroutines.launch

class NativeAdCallback(
    private val factory: NativeAdExFactory,
    private val adConfig: AdChannelGameDTO,
    private val activity: Activity,
    private val wrapper: NativeAdWrapper,
    private val pendingAds: List<AdChannelGameDTO>
) : AdEventListener() {

    override fun onAdClosed(ad: Ad) {
        super.onAdClosed(ad)
        ObvavoAdsProvider.getInstance().checkSingleAdInCD(AdType.positionByType(adConfig.adType, AdType.FAILED_AD), adConfig.id, true)
        val defaultAdMap = factory.cacheReadyNativeMap
        val adList = defaultAdMap[activity]
        if (adList != null) {
            adList.remove(wrapper)
        }
        ObvavoAdsProvider.getInstance().resumeWebView()
        factory.lastShowTimeStamp.set(System.currentTimeMillis())
        factory.launch {
            NativePreloadTask(factory, activity, pendingAds).preload()
        }
    }

    override fun onDisplayed(ad: Ad) {
        super.onDisplayed(ad)
        ObvavoAdsProvider.getInstance().resumeWebView()
    }

    override fun onError(ad: Ad, adError: AdError2) {
        super.onError(ad, adError)
        // On error the config goes to removeUsedAd instead of the ready cache being changed, and
        // no preload is started.
        factory.removeUsedAd(adConfig)
        ObvavoAdsProvider.getInstance().checkSingleAdInCD(AdType.positionByType(adConfig.adType, AdType.FAILED_AD), adConfig.id, true)
    }
}

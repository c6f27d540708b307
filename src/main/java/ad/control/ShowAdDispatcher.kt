package ad.control

import android.app.Activity

class ShowAdDispatcher(
    private val kind: Int,
    private val receiver: AdController
) : suspend (Activity, Boolean) -> Any? {

    /**
     * Kinds 0 to 6 map to fixed show calls. Any other value, including negatives, shows a native
     * interstitial.
     */
    override suspend fun invoke(p1: Activity, p2: Boolean): Any? = when (kind) {
        0 -> receiver.showSplashAd(p1, p2)
        1 -> receiver.showBannerAd2(p1, p2)
        2 -> receiver.showInterstitialAd(p1, p2)
        3 -> receiver.showRewardAd(p1, p2)
        4 -> receiver.showNativeTemplateIntersAd(p1, p2)
        5 -> receiver.showNativeTemplateAd(p1, p2)
        6 -> receiver.showNativeAd(p1, p2)
        else -> receiver.showNativeIntersAd(p1, p2)
    }
}

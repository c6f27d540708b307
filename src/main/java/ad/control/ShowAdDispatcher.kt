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
        0 -> receiver.seShowSplashAd(p1, p2)
        1 -> receiver.seShowBannerAd(p1, p2)
        2 -> receiver.seShowIntersAd(p1, p2)
        3 -> receiver.seShowRewardAd(p1, p2)
        4 -> receiver.seShowNativeTemplateIntersAd(p1, p2)
        5 -> receiver.seShowNativeTemplateAd(p1, p2)
        6 -> receiver.seShowNativeAd(p1, p2)
        else -> receiver.seShowNativeIntersAd(p1, p2)
    }
}

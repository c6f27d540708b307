/*
 * Adapts one AdController show method, picked by a numeric kind, into a suspend function that
 * takes an Activity and a flag.
 */
package ad.control

import android.app.Activity

class ShowAdDispatcher(
    private val kind: Int,
    private val receiver: AdController
) : suspend (Activity, Boolean) -> Any? {

    /**
     * Kinds 0 to 6 pick splash, banner, interstitial, reward, native template inters, native
     * template and native; any other value shows native inters.
     */
    override suspend fun invoke(activity: Activity, force: Boolean): Any? = when (kind) {
        0 -> receiver.showSplashAd(activity, force)
        1 -> receiver.showBannerAd2(activity, force)
        2 -> receiver.showInterstitialAd(activity, force)
        3 -> receiver.showRewardAd(activity, force)
        4 -> receiver.showNativeTemplateIntersAd(activity, force)
        5 -> receiver.showNativeTemplateAd(activity, force)
        6 -> receiver.showNativeAd(activity, force)
        else -> receiver.showNativeIntersAd(activity, force)
    }
}

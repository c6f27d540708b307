/*
 * One lazily built instance serves all callers. Both native entry points end in loadNative, which
 * wraps a ContainerAdRequest of kind 2 and a fresh reporter in a plugin request and dispatches it
 * with the load config; the request then reports, attaches and binds the loaded session.
 * getPlacementInfo always builds a new PlacementInfo with adId on both sides and the queried
 * platform's name between them, so it never returns null.
 */
package ads3

import ad.session.AdSessionBase
import ad.session.ForwardingRewardCallback
import ad.session.ReportingHandler
import ad.report.AdReporter
import android.app.Activity
import android.widget.FrameLayout
import apk.util.PluginReporter
import com.obvavo.ads.AdType
import com.obvavo.ads.adTools.conf.PlacementInfo
import com.obvavo.core.AndroidApplication
import dispatch.EventDispatcher

/**
 * Loads the scheduler's ads through the ad plugin and keeps the sessions being shown: the banner
 * in [bannerSession], container ads in [adHolder], the interstitial in [pendingAd] and the reward
 * video in [rewardSession].
 */
class AdManager {
    @JvmField var bannerSession: AdSessionBase? = null
    @JvmField var adHolder: AdSessionBase? = null
    @JvmField var pendingAd: AdSessionBase? = null
    @JvmField var rewardSession: AdSessionBase? = null

    /**
     * The ad-space id from the config is the network's position id, so it names both sides.
     */
    fun getPlacementInfo(adId: String): PlacementInfo? =
        PlacementInfo(adId, AndroidApplication.queryAdPlatform().name, adId)

    /**
     * The request parameters the plugin reads: the position to load.
     */
    fun getLoadConfig(adId: String): ForwardingRewardCallback = ForwardingRewardCallback(adId)

    /**
     * Hands the placement's mistouch (MJ) setting to the session before it is shown.
     */
    fun applyEngagement(session: AdSessionBase, adMj: Boolean, type: AdType?) {
        // MJ on sends 1 and off sends 0; a null type sends a null type string.
        session.sendEvent(if (adMj) 1 else 0, type?.adType)
    }

    /**
     * Identical to loadNativeAdAlternate; the two differ only in name.
     */
    fun loadNativeAd(activity: Activity, container: FrameLayout, adId: String, adType: String, isMj: Boolean, callback: AdCallback) {
        loadNative(activity, container, adId, adType, isMj, callback)
    }

    fun loadNativeAdAlternate(activity: Activity, container: FrameLayout, adId: String, adType: String, isMj: Boolean, callback: AdCallback) {
        loadNative(activity, container, adId, adType, isMj, callback)
    }

    // 原生与模板原生都在容器里展示, 由 adType 区分
    private fun loadNative(activity: Activity, container: FrameLayout, adId: String, adType: String, isMj: Boolean, callback: AdCallback) {
        // The reporter is made with true here, while BannerAdController makes its own with false.
        val request = ContainerAdRequest(AdReporter(true, getPlacementInfo(adId)), adId, adType, this, activity, container, isMj, callback, 2)
        EventDispatcher.dispatch(ReportingHandler(PluginReporter(request, 10), -354721222, getLoadConfig(adId)))
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first reads of instance share one AdManager.
         */
        @JvmField
        val defaultValue: Lazy<AdManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }

        val instance: AdManager get() = defaultValue.value
    }
}

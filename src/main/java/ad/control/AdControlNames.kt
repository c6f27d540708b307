package ad.control

import ad.core.PlatformOrdinalMap
import com.obvavo.ad.AdPlatformType
import com.obvavo.ads.manager.ConfSource

// The names the older ad.control callers use for the scheduler's parts.
typealias AdShowScheduler = AdMaxControl
typealias AdShowResult = CheckResult
typealias AdSlotCallback = ConfCallbackRunner
typealias AdEventListener = ConfCallbackRunner
typealias AdFailureDispatcher = app.login.AdActivationTracker

// The load callbacks AdLoadLambda names, by the per-type controller of the format each branch
// loads (branch 1 asks the plugin for an interstitial, branch 6 for a reward video).
typealias RewardVideoCallback = InterstitialAdController
typealias InterstitialRewardCallback = RewardVideoController
typealias SplashCallback = SplashController
typealias NativeCallback = NativeTemplateAdController
typealias NativeInterstitialCallback = NativeInterstitialController
typealias NativeAlternateCallback = NativeAdController
typealias NativeInterstitialAlternateCallback = NativeInterstitialAdController

/**
 * Ad-space config for AdController: one type's entries, or the whole set for a user type.
 */
object AdConfLoader {
    suspend fun load(confKey: String) = ads.task.AdReporter.instance.fetchAdConfig(confKey)

    suspend fun loadFor(userType: ConfSource) = AdSpaceConfFetcher.fetch(userType)
}

/**
 * The platform's group number for AdController.showByPlatform (OPPO 1, VIVO 2, XIAOMI 3, HONOR 4,
 * HUAWEI 5, others 0).
 */
object AdPlatformGroups {
    fun of(platform: AdPlatformType): Int = PlatformOrdinalMap.`$SwitchMap$com$obvavo$ad$AdPlatformType`[platform.ordinal]
}

/*
 * Turns an ad config into the object that serves it: most create methods read "adType" from the
 * MapWrapper, defaulting to AdType.FAILED_AD, map the recognized types to a concrete class and
 * fall back to AdApiImpl for the rest, while the self-render method ignores the type and the
 * float-icon method also reads "adStyle". The three-argument init does work only for an
 * Application context: it sets the activation tracker as the dispatcher's channelReport, calls
 * InitOaidCoroutine on it and launches SDK initialization without waiting. The companion object
 * builds errors and fixes the maximum effective show count at 1 for every type.
 */
package com.obvavo.vivoAdapter.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import ads.task.AdContainerHelper
import com.obvavo.ads.manager.AdConfManager
import com.obvavo.core.R
import com.obvavo.core.tool.MapWrapper
import ad.api.AdApi
import ad.api.BannerAdApi
import ad.api.InterstitialAdApi
import ad.api.NativeAdApi
import ad.api.RewardVideoAdApi
import ad.api.SelfRenderAdApi
import ad.api.SplashAdApi
import ad.core.AdApiFactory
import ad.core.AdError2
import ad.core.InitCallback
import app.ads.adapter.AdApiImpl
import app.view.LayoutHolder
import app.view.StateHolderA
import ads2.AbstractAd
import ads2.AdInfoWrapper
import ads2.BannerAdView
import ads2.FullscreenAdWrapper
import ads2.InterstitialAdWrapper
import ads2.NativeAdWrapper
import ads2.ProxyAd
import app.login.AdActivationTracker
import app.login.InitOaidCoroutine
import ads.vivo.interstitial.InterstitialAdController
import ads.vivo.reward.BannerAdController
import ads.nativeview.BannerAd
import ads.nativeview.NativeAd
import ads.view.NativeAdHolder
import ads.view.FloatIconAd
import ads.view.NativeFullscreenAd
import ads.view.NativeBannerAd
import app.adcallback.RewardVideoAd
import interstitial.InterstitialAd
import norrelia.OptionalBox
import provider.DispatcherProvider
import provider.InitializerProvider
import kotlinx.coroutines.launch

@Keep
class VivoAdLoader : AdApiFactory {
    override fun createBannerAdApi(
        activity: Activity,
        config: MapWrapper,
        bannerAd: BannerAdView
    ): BannerAdApi? {
        // A config with no adType reads as FAILED_AD, which no branch names, so it ends in the
        // AdApiImpl fallback with bannerAd passed through.
        val adType = config.opt("adType", AdType.FAILED_AD)
        when (adType) {
            AdType.NATIVE_BANNER_AD -> {
                // Each banner object gets its own new StateHolderA; it is the third argument here
                // but the fourth for BannerAd and BannerAdController.
                return NativeBannerAd(activity, config, StateHolderA(), bannerAd)
            }

            AdType.NATIVE_TEMPLATE_BANNER_AD -> {
                return BannerAd(activity, config, bannerAd, StateHolderA())
            }

            AdType.BANNER_AD -> {
                return BannerAdController(activity, config, bannerAd, StateHolderA())
            }

            else -> {
                return AdApiImpl(activity, config, bannerAd)
            }
        }
    }

    override fun createInterstitialAdApi(
        activity: Activity,
        config: MapWrapper,
        interstitialAd: InterstitialAdWrapper
    ): InterstitialAdApi? {
        val adType = config.opt("adType", AdType.FAILED_AD)
        when (adType) {
            // Video and non-video native interstitials share this path; the view built below
            // reaches the ad through the frameHolder box.
            AdType.NATIVE_INTERS_AD, AdType.NATIVE_INTERS_VIDEO_AD -> {
                val nativeInterstitialAd = NativeFullscreenAd(activity, config, StateHolderA(), interstitialAd)
                val layoutHolder = OptionalBox.empty<Any>()
                // The box is attached before it has a value; filling it later works because the ad
                // holds this same box object.
                nativeInterstitialAd.frameHolder = layoutHolder
                AdContainerHelper.getAdContainer(nativeInterstitialAd.activity, 1)
                // The AdConfManager switch decides whether the cover view is added to container 2
                // (on) or container 3 (off).
                val group: ViewGroup? = if (AdConfManager.getInstance().obtainshowNativeExpressOnInterSwitch()) {
                    AdContainerHelper.getAdContainer(nativeInterstitialAd.activity, 2)
                } else {
                    AdContainerHelper.getAdContainer(nativeInterstitialAd.activity, 3)
                }
                // With no container there is no cover view, and the holder stays empty.
                if (group != null) {
                    // hidden grey cover view that takes the clicks over the container
                    val view: View = FrameLayout(nativeInterstitialAd.activity)
                    group.addView(
                        view,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    // It is added hidden, so it covers nothing while it stays GONE.
                    view.visibility = View.GONE
                    view.isClickable = true
                    view.setBackgroundResource(R.drawable.bg_grey)
                    layoutHolder.value = view
                }
                return nativeInterstitialAd
            }
            AdType.NATIVE_TEMPLATE_INTERS_AD -> {
                // This is the same NativeAd type as the native template. It passes 1 here, where
                // createNativeAdApi passes 0.
                val templateAd = NativeAd(activity, config, interstitialAd, StateHolderA(), 1)
                // Unlike the native interstitial path, this view box stays empty; nothing is put
                // into it in this factory.
                templateAd.viewHolder = OptionalBox.empty<Any>()
                return templateAd
            }
            AdType.INTERSTITIAL_VIDEO_AD, AdType.INTERSTITIAL_AD -> {
                return InterstitialAdController(activity, config, interstitialAd)
            }
            else -> {
                return AdApiImpl(activity, config, interstitialAd)
            }
        }
    }

    override fun createNativeAdApi(
        activity: Activity,
        config: MapWrapper,
        nativeAd: NativeAdWrapper?
    ): NativeAdApi? {
        val adType = config.opt("adType", AdType.FAILED_AD)
        when (adType) {
            AdType.NATIVE_AD, AdType.NATIVE_VIDEO_AD -> {
                // Both native types go to NativeAdHolder, and nativeAd is passed on even when it
                // is null.
                return NativeAdHolder(activity, config, nativeAd)
            }
            AdType.NATIVE_TEMPLATE_AD -> {
                // The template native ad gets a LayoutHolder, where the interstitial template gets
                // a StateHolderA.
                val templateAd = NativeAd(activity, config, nativeAd, LayoutHolder(), 0)
                templateAd.viewHolder = OptionalBox.empty<Any>()
                return templateAd
            }
            else -> {
                return AdApiImpl(activity, config, nativeAd)
            }
        }
    }

    fun createNativeIconAdApi(
        activity: Activity,
        config: MapWrapper,
        nativeAd: AbstractAd
    ): AdApi {
        // always fails: no native icon ad api is provided
        throw NullPointerException()
    }

    /**
     * The type is not checked here: every config gets a SelfRenderAdApi.
     */
    override fun createSelfRenderAdApi(
        activity: Activity,
        config: MapWrapper,
        proxyAd: ProxyAd
    ): SelfRenderAdApi? {
        // Fully qualified because the imported SelfRenderAdApi is the return type; the object
        // built is the same-named class from app.ads.adapter.
        return app.ads.adapter.SelfRenderAdApi(activity, config, proxyAd)
    }

    override fun createSplashAdApi(
        activity: Activity,
        config: MapWrapper,
        adInfo: AdInfoWrapper
    ): SplashAdApi? {
        val adType = config.opt("adType", AdType.FAILED_AD)
        when (adType) {
            AdType.SPLASH_AD, AdType.SPLASH_HOT_START_AD -> {
                // Splash and hot-start splash share one class, built with adInfo and a fresh
                // StateHolderA.
                return InterstitialAd(activity, config, adInfo, StateHolderA())
            }
            else -> {
                return AdApiImpl(activity, config, adInfo)
            }
        }
    }

    /**
     * Does no setup: it only reports whether the context is the Application, unlike the overload
     * that takes an InitCallback.
     */
    fun init(context: Context, config: MapWrapper): Boolean {
        return context is Application
    }

    private fun checkSwitch(appType: Int): Boolean {
        return appType == 1
    }

    /**
     * NATIVE_FLOAT_AD with style V1, V2, V3, V4, V40 or MULTI_STYLE gets a FloatIconAd. All
     * other cases get AdApiImpl(activity, config), which never receives nativeAdWrapper.
     */
    fun createFloatIconAdApi(
        activity: Activity,
        config: MapWrapper,
        nativeAdWrapper: AbstractAd
    ): AdApi? {
        val adType = config.opt("adType", AdType.FAILED_AD)
        // A missing adStyle reads as MULTI_STYLE, so NATIVE_FLOAT_AD with no style still gets a
        // FloatIconAd; a style outside the six listed drops to the final return.
        val adStyle = config.opt("adStyle", AdStyle.MULTI_STYLE)
        when (adType) {
            AdType.NATIVE_FLOAT_AD -> {
                when (adStyle) {
                    AdStyle.V1 -> {
                        return FloatIconAd(activity, config)
                    }
                    AdStyle.V2 -> {
                        return FloatIconAd(activity, config)
                    }
                    AdStyle.V3 -> {
                        return FloatIconAd(activity, config)
                    }
                    AdStyle.V4 -> {
                        return FloatIconAd(activity, config)
                    }
                    AdStyle.V40 -> {
                        return FloatIconAd(activity, config)
                    }
                    AdStyle.MULTI_STYLE -> {
                        return FloatIconAd(activity, config)
                    }
                    else -> {
                    }
                }
            }
            AdType.FLOAT_AD -> {
                return AdApiImpl(activity, config)
            }
            else -> {
            }
        }
        // Reached through the empty else branches: any other type, or NATIVE_FLOAT_AD with an
        // unlisted style.
        return AdApiImpl(activity, config)
    }

    override fun createRewardVideoAdApi(activity: Activity,
                                        config: MapWrapper,
                                        rewardAd: FullscreenAdWrapper): RewardVideoAdApi? {
        val adType = config.opt("adType", AdType.FAILED_AD)
        when (adType) {
            AdType.REWARD_VIDEO_AD -> {
                // Only REWARD_VIDEO_AD gets a RewardVideoAd; every other type, including a missing
                // one, gets AdApiImpl.
                return RewardVideoAd(activity, config, rewardAd)
            }
            else -> {
                return AdApiImpl(activity, config, rewardAd)
            }
        }
    }

    override fun init(context: Context,
                      config: MapWrapper,
                      initCallBack: InitCallback): Boolean {
        // A non-Application context returns false with no side effects, so nothing below runs.
        return if (context is Application) {
            val dispatcher = DispatcherProvider.dispatcher()
            dispatcher.channelReport = AdActivationTracker.lazyInstance.value
            // lazyInstance.value yields the same object on each read, so the tracker given to the
            // dispatcher is the one that runs InitOaidCoroutine.
            val activationTracker = AdActivationTracker.lazyInstance.value
            activationTracker.InitOaidCoroutine()
            val appId = config.opt("appAdId", "")
            val sdkInitializer = InitializerProvider.initializer()
            // sdkInitializer is the CoroutineScope here, so initSdk runs in a launched coroutine
            // and true only means that init was started; initCallBack is passed on to initSdk.
            sdkInitializer.launch { sdkInitializer.initSdk(context, appId, initCallBack) }
            true
        } else {
            false
        }
    }

    /**
     * Instance entry point that delegates to the companion, so both give the same count.
     */
    fun readAdMaximumEffectiveShowCount(adType: AdType?): Int {
        return readVivoAdMaximumEffectiveShowCount(adType)
    }


    companion object {

        private const val VIVO_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT = 1

        @JvmStatic
        fun buildVivoAdError(code: Int, msg: String): AdError2 {
            // The first AdError2 argument is always -1 and the caller's code goes into
            // platformErrorCode: buildVivoAdError(5, msg) gives -1 there and 5 in
            // platformErrorCode.
            val baseError = AdError2(-1, msg)
            baseError.platformErrorCode = code
            return baseError
        }

        @JvmStatic
        fun readVivoAdMaximumEffectiveShowCount(type: AdType?): Int {
            // The type is ignored: every type, null included, returns 1.
            return VIVO_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT
        }
    }

}

/*
 * Defines the per-platform factory that turns an Activity, a MapWrapper of settings and an ads2 ad
 * wrapper into this package's ad API objects, with one creator for each ad kind: banner,
 * interstitial, native, reward video, self-render and splash. An init hook receives a Context, the
 * settings and an InitCallback. AdLoaderFactory picks and instantiates implementations of this
 * interface by class name.
 */
package ad.core;

import android.app.Activity;
import android.content.Context;

import com.obvavo.core.tool.MapWrapper;

import ad.api.BannerAdApi;
import ad.api.InterstitialAdApi;
import ad.api.NativeAdApi;
import ad.api.RewardVideoAdApi;
import ad.api.SelfRenderAdApi;
import ad.api.SplashAdApi;
import ads2.AdInfoWrapper;
import ads2.BannerAdView;
import ads2.FullscreenAdWrapper;
import ads2.InterstitialAdWrapper;
import ads2.NativeAdWrapper;
import ads2.ProxyAd;

/**
 * 广告抽象工厂，由各广告平台实现
 */
public interface AdApiFactory {


    /**
     * 广告平台初始化，默认直接返回 true
     */
    default boolean init(Context context, MapWrapper data, InitCallback initCallback){
        // The default body never invokes initCallback and only returns true, so a caller waiting
        // on the callback gets it only from platforms that override this method.
        return true;
    }


    /**
     * 创建banner广告 实现类
     */
    BannerAdApi createBannerAdApi(Activity activity, MapWrapper data, BannerAdView bannerAd);


    /**
     * 创建插页广告 实现类
     */
    InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper data, InterstitialAdWrapper interstitialAd);

    /**
     * 创建原生(模板)广告 实现类
     */
    NativeAdApi createNativeAdApi(Activity activity, MapWrapper data, NativeAdWrapper nativeAd);

    /**
     * 创建激励广告 实现类
     */
    RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper data, FullscreenAdWrapper rewardVideoAd);

    /**
     * 创建自渲染广告 实现类
     */
    SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper data, ProxyAd selfRenderAd);


    /**
     * 创建开屏广告实现类
     */
    SplashAdApi createSplashAdApi(Activity activity, MapWrapper data, AdInfoWrapper splashAd);
}

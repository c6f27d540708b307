/*
 * Implements ad.core.AdApiFactory by wrapping each request's activity, config map and ad wrapper
 * in an adapter object. Five of the methods construct AdApiImpl, which serves all five api
 * interfaces, and self-render gets SelfRenderAdApi. Nothing is cached, so every call returns a new
 * object.
 */
package app.ads.adapter;

import android.app.Activity;

import ad.api.BannerAdApi;
import ad.api.InterstitialAdApi;
import ad.api.NativeAdApi;
import ad.api.RewardVideoAdApi;
import ad.api.SplashAdApi;
import ads2.AdInfoWrapper;
import ads2.BannerAdView;
import ads2.FullscreenAdWrapper;
import ads2.InterstitialAdWrapper;
import ads2.NativeAdWrapper;
import ads2.ProxyAd;
import com.obvavo.core.tool.MapWrapper;

/**
 * Every kind except self-render gets an AdApiImpl. The wrapper type picks the constructor
 * overload, which fixes kind: banner 0, interstitial 2, native 3, reward video 4, splash 5. No
 * method here builds kind 1.
 */
public final class FallbackAdApiFactory implements ad.core.AdApiFactory {
    @Override
    public final BannerAdApi createBannerAdApi(Activity activity, MapWrapper wrapper, BannerAdView containerAdWrapper) {
        // Only the static type of the wrapper picks the AdApiImpl constructor, and with it the
        // kind, so each method's parameter type keeps its kind fixed.
        return new AdApiImpl(activity, wrapper, containerAdWrapper);
    }

    @Override
    public final InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper wrapper, InterstitialAdWrapper interstitialAdWrapper) {
        return new AdApiImpl(activity, wrapper, interstitialAdWrapper);
    }

    @Override
    public final NativeAdApi createNativeAdApi(Activity activity, MapWrapper wrapper, NativeAdWrapper nativeAdWrapper) {
        return new AdApiImpl(activity, wrapper, nativeAdWrapper);
    }

    @Override
    public final ad.api.SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper wrapper, ProxyAd proxyAd) {
        // Self-render uses its own class because it needs a two-slot listener holder.
        return new SelfRenderAdApi(activity, wrapper, proxyAd);
    }

    @Override
    public final SplashAdApi createSplashAdApi(Activity activity, MapWrapper wrapper, AdInfoWrapper adInfoWrapper) {
        return new AdApiImpl(activity, wrapper, adInfoWrapper);
    }

    @Override
    public final RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper wrapper, FullscreenAdWrapper fullscreenAdWrapper) {
        // The same class as the other methods returns, typed here as RewardVideoAdApi.
        return new AdApiImpl(activity, wrapper, fullscreenAdWrapper);
    }
}

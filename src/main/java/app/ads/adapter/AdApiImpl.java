package app.ads.adapter;

import android.app.Activity;

import ad.api.AdApi;
import ad.api.BannerAdApi;
import ad.api.InterstitialAdApi;
import ad.api.NativeAdApi;
import ad.api.RewardVideoAdApi;
import ad.api.SplashAdApi;
import ad.core.AdError2;
import ads.splash.SplashAdListener;
import ads.task.BannerAdListener;
import ads.task.InterstitialAdListener;
import ads.task.NativeAdListener;
import ads.task.RewardVideoAdListener;
import ads2.AdInfoWrapper;
import ads2.BaseAd;
import ads2.ContainerAdWrapper;
import ads2.FullscreenAdWrapper;
import ads2.InterstitialAdWrapper;
import ads2.NativeAdWrapper;
import app.view.AdListenerHolder;
import app.view.BannerListenerHolder;
import app.view.InterstitialListenerHolder;
import app.view.NativeListenerHolder;
import app.view.RewardVideoListenerHolder;
import app.view.SplashListenerHolder;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

/**
 * One class serving every ad API. kind selects which listener holder stateHolder is cast to, so
 * kind and holder type must always be set together by the same constructor.
 */
public final class AdApiImpl extends BaseAd implements BannerAdApi, AdApi, InterstitialAdApi, NativeAdApi, RewardVideoAdApi, SplashAdApi {
    // Which API this instance serves: 0 banner, 1 generic, 2 interstitial, 3 native, 4 reward video, 5 splash.
    public final int kind;

    /**
     * Banner pairs kind 0 with a BannerListenerHolder, which getBannerListeners casts back.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, ContainerAdWrapper containerAdWrapper) {
        super(activity, wrapper, containerAdWrapper, new BannerListenerHolder());
        this.kind = 0;
    }

    @Override
    public BannerListenerHolder getBannerListeners() {
        return (BannerListenerHolder) this.stateHolder;
    }

    @Override
    public boolean isValid() {
        // Every kind reports not valid.
        switch (kind) {
            case 2:
                return false;
            default:
                return false;
        }
    }

    /**
     * No ad is shown. The primary listener, if one is set, gets UNSUPPORTED; with none set the
     * call does nothing.
     */
    @Override
    public void showAd() {
        switch (kind) {
            case 0:
                {
                    // Reads the slot directly; a null value means no listener is registered yet.
                    Object listener = ((BannerListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        BannerAdListener bannerListener = (BannerAdListener) listener;
                        AdError2 error = AdError2.UNSUPPORTED;
                        bannerListener.onError(this.ad, error);
                    }
                    return;
                }
            default:
                {
                    Object listener = ((NativeListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        ((NativeAdListener) listener).onError(this.ad, AdError2.UNSUPPORTED);
                    }
                    return;
                }
        }
    }

    /**
     * Fullscreen show is answered with UNSUPPORTED through the listener type matching kind.
     * Nothing happens when no primary listener is set.
     */
    @Override
    public void showFullScreenAd() {
        switch (kind) {
            case 2:
                {
                    Object listener = ((InterstitialListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        ((InterstitialAdListener) listener).onError(this.ad, AdError2.UNSUPPORTED);
                    }
                    return;
                }
            case 3:
                {
                    Object listener = ((NativeListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        ((NativeAdListener) listener).onError(this.ad, AdError2.UNSUPPORTED);
                    }
                    return;
                }
            default:
                {
                    Object listener = ((RewardVideoListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        ((RewardVideoAdListener) listener).onError(this.ad, AdError2.UNSUPPORTED);
                    }
                    return;
                }
        }
    }

    /**
     * Every kind reads the same key. A config without "adType" yields null, so callers must handle
     * a null type.
     */
    @Override
    public final AdType getAdType() {
        switch (kind) {
            case 0:
                return this.config.opt("adType", null);
            case 1:
                return this.config.opt("adType", null);
            case 2:
                return this.config.opt("adType", null);
            case 3:
                return this.config.opt("adType", null);
            case 4:
                return this.config.opt("adType", null);
            default:
                return this.config.opt("adType", null);
        }
    }

    /**
     * A missing "ad_placement_id" yields the empty-string default rather than null.
     */
    @Override
    public final String getPlacementId() {
        switch (kind) {
            case 0:
                return this.config.opt("ad_placement_id", "");
            case 1:
                return this.config.opt("ad_placement_id", "");
            case 2:
                return this.config.opt("ad_placement_id", "");
            case 3:
                return this.config.opt("ad_placement_id", "");
            case 4:
                return this.config.opt("ad_placement_id", "");
            default:
                return this.config.opt("ad_placement_id", "");
        }
    }

    /**
     * Splash load reports UNSUPPORTED to the primary splash listener, if any, and loads nothing.
     */
    @Override
    public void loadAndShowAd() {
        Object listener = ((SplashListenerHolder) this.stateHolder).primary.value;
        if (listener != null) {
            ((SplashAdListener) listener).onError(this.ad, AdError2.UNSUPPORTED);
        }
    }

    /**
     * Every kind reports not ready.
     */
    @Override
    public boolean isReady() {
        switch (kind) {
            case 2:
                return false;
            case 3:
                return false;
            default:
                return false;
        }
    }

    /**
     * Load never requests an ad. It only reports UNSUPPORTED through the listener type tied to
     * kind, and is silent without a primary listener.
     */
    @Override
    public void loadAd() {
        switch (kind) {
            case 0:
                {
                    Object listener = ((BannerListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        BannerAdListener bannerListener = (BannerAdListener) listener;
                        AdError2 error = AdError2.UNSUPPORTED;
                        bannerListener.onError(this.ad, error);
                    }
                    return;
                }
            case 2:
                {
                    Object listener = ((InterstitialListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        ((InterstitialAdListener) listener).onError(this.ad, AdError2.UNSUPPORTED);
                    }
                    return;
                }
            case 3:
                {
                    Object listener = ((NativeListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        ((NativeAdListener) listener).onError(this.ad, AdError2.UNSUPPORTED);
                    }
                    return;
                }
            default:
                {
                    Object listener = ((RewardVideoListenerHolder) this.stateHolder).primary.value;
                    if (listener != null) {
                        ((RewardVideoAdListener) listener).onError(this.ad, AdError2.UNSUPPORTED);
                    }
                    return;
                }
        }
    }

    /**
     * Interstitial pairs kind 2 with an InterstitialListenerHolder.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, InterstitialAdWrapper interstitialAdWrapper) {
        super(activity, wrapper, interstitialAdWrapper, new InterstitialListenerHolder());
        this.kind = 2;
    }

    @Override
    public SplashListenerHolder getSplashListeners() {
        return (SplashListenerHolder) this.stateHolder;
    }

    /**
     * Native pairs kind 3 with a NativeListenerHolder.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, NativeAdWrapper nativeAdWrapper) {
        super(activity, wrapper, nativeAdWrapper, new NativeListenerHolder());
        this.kind = 3;
    }

    @Override
    public RewardVideoListenerHolder getRewardVideoListeners() {
        return (RewardVideoListenerHolder) this.stateHolder;
    }

    /**
     * Reward video pairs kind 4 with a RewardVideoListenerHolder.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, FullscreenAdWrapper fullscreenAdWrapper) {
        super(activity, wrapper, fullscreenAdWrapper, new RewardVideoListenerHolder());
        this.kind = 4;
    }

    @Override
    public NativeListenerHolder getNativeListeners() {
        return (NativeListenerHolder) this.stateHolder;
    }

    /**
     * Splash pairs kind 5 with a SplashListenerHolder.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, AdInfoWrapper adInfoWrapper) {
        super(activity, wrapper, adInfoWrapper, new SplashListenerHolder());
        this.kind = 5;
    }

    @Override
    public InterstitialListenerHolder getInterstitialListeners() {
        return (InterstitialListenerHolder) this.stateHolder;
    }

    /**
     * Generic kind 1 has no ad wrapper; the base receives null and a plain AdListenerHolder.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper) {
        super(activity, wrapper, null, new AdListenerHolder());
        this.kind = 1;
    }
}

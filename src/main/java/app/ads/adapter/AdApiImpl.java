/*
 * Serves banner, generic, interstitial, native, reward video and splash API calls from one class,
 * choosing behaviour by the kind that each constructor sets. Every constructor passes a matching
 * listener holder to BaseAd, and the state getters and the listener lookups cast this.listener
 * back to that holder type. Load, show, fullscreen and splash calls never fetch an ad: each reads
 * the primary listener from the holder and, if one is set, reports NOT_SUPPORTED. isValid and
 * isReady return false for every kind, while the ad type and placement id come from the config
 * map.
 */
package app.ads.adapter;

import android.app.Activity;

import ad.api.AdApi;
import ad.api.BannerAdApi;
import ad.api.InterstitialAdApi;
import ad.api.NativeAdApi;
import ad.api.RewardVideoAdApi;
import ad.api.SplashAdApi;
import ad.core.AdError2;
import ad.listener.AdListener;
import ads2.AdInfoWrapper;
import ads2.BaseAd;
import ads2.BannerAdView;
import ads2.FullscreenAdWrapper;
import ads2.InterstitialAdWrapper;
import ads2.NativeAdWrapper;
import app.view.LayoutHolder;
import app.view.StateHolderA;
import app.view.StateHolderB;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

/**
 * Each constructor fixes kind and the holder type together, and every later cast depends on that
 * pairing.
 */
public final class AdApiImpl extends BaseAd implements BannerAdApi, AdApi, InterstitialAdApi, NativeAdApi, RewardVideoAdApi, SplashAdApi {
    // Which API this instance serves: 0 banner, 1 generic, 2 interstitial, 3 native, 4 reward video, 5 splash.
    public final int kind;

    /**
     * Banner pairs kind 0 with a StateHolderA, which getBannerListeners casts back.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, BannerAdView containerAdWrapper) {
        super(activity, wrapper, containerAdWrapper, new StateHolderA());
        this.kind = 0;
    }

    @Override
    public StateHolderA getBannerState() {
        // This cast holds for the instances built with a StateHolderA, which are kinds 0, 2, 4 and
        // 5.
        return (StateHolderA) this.listener;
    }

    @Override
    public boolean isValid() {
        // Every branch returns false, so callers such as a show-if-valid path never go on to show
        // this ad.
        switch (kind) {
            case 2:
                return false;
            default:
                return false;
        }
    }

    /**
     * No ad is shown. The primary listener, if one is set, gets NOT_SUPPORTED; with none set the
     * call does nothing.
     */
    @Override
    public void show() {
        // Kinds 2 and 4 go to showFullScreenAd; kind 0 reads its banner holder; kinds 1, 3 and 5
        // fall to the default branch, which reads through LayoutHolder.
        switch (kind) {
            case 2:
            case 4:
                showFullScreenAd();
                return;
            case 0:
                {
                    // The holder's state.value is the primary listener slot; it may be null before
                    // a listener is attached.
                    Object listener = ((StateHolderA) this.listener).state.value;
                    if (listener != null) {
                        AdListener bannerListener = (AdListener) listener;
                        AdError2 error = AdError2.NOT_SUPPORTED;
                        bannerListener.onError(this.ad, error);
                    }
                    return;
                }
            default:
                {
                    Object listener = ((LayoutHolder) this.listener).state.value;
                    if (listener != null) {
                        ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
                    }
                    return;
                }
        }
    }

    /**
     * Fullscreen show is answered with NOT_SUPPORTED through the listener type matching kind.
     * Nothing happens when no primary listener is set.
     */
    public void showFullScreenAd() {
        // Kind 2 reads through StateHolderA, kind 3 through LayoutHolder, and every other kind,
        // including reward video (4), through StateHolderA.
        switch (kind) {
            case 2:
                {
                    Object listener = ((StateHolderA) this.listener).state.value;
                    if (listener != null) {
                        ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
                    }
                    return;
                }
            case 3:
                {
                    Object listener = ((LayoutHolder) this.listener).state.value;
                    if (listener != null) {
                        ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
                    }
                    return;
                }
            default:
                {
                    Object listener = ((StateHolderA) this.listener).state.value;
                    if (listener != null) {
                        ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
                    }
                    return;
                }
        }
    }

    @Override
    public final AdType getAdType() {
        // Every branch reads the same "adType" key, so the result does not depend on kind; it is
        // null when the key is absent.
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

    @Override
    public final String getPlacementId() {
        // Falls back to "" when "ad_placement_id" is absent, so callers get an empty id rather
        // than null.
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
     * Splash load reports NOT_SUPPORTED to the primary splash listener, if any, and loads nothing.
     */
    @Override
    public void showSplash() {
        // Casts to StateHolderA, so it reads the same slot as the splash constructor's holder.
        Object listener = ((StateHolderA) this.listener).state.value;
        if (listener != null) {
            ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
        }
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    @Override
    public void destroy() {
    }

    @Override
    public boolean isReady() {
        // Every branch returns false, so no kind ever reports itself ready.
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
     * Load never requests an ad. It only reports NOT_SUPPORTED through the listener type tied to
     * kind, and is silent without a primary listener.
     */
    @Override
    public void load() {
        // Uses the same holder mapping as showFullScreenAd, except that kind 0 has its own branch;
        // kinds 1, 4 and 5 take the default StateHolderA path.
        switch (kind) {
            case 0:
                {
                    Object listener = ((StateHolderA) this.listener).state.value;
                    if (listener != null) {
                        AdListener bannerListener = (AdListener) listener;
                        AdError2 error = AdError2.NOT_SUPPORTED;
                        bannerListener.onError(this.ad, error);
                    }
                    return;
                }
            case 2:
                {
                    Object listener = ((StateHolderA) this.listener).state.value;
                    if (listener != null) {
                        ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
                    }
                    return;
                }
            case 3:
                {
                    Object listener = ((LayoutHolder) this.listener).state.value;
                    if (listener != null) {
                        ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
                    }
                    return;
                }
            default:
                {
                    Object listener = ((StateHolderA) this.listener).state.value;
                    if (listener != null) {
                        ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
                    }
                    return;
                }
        }
    }

    /**
     * Interstitial pairs kind 2 with an StateHolderA.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, InterstitialAdWrapper interstitialAdWrapper) {
        super(activity, wrapper, interstitialAdWrapper, new StateHolderA());
        this.kind = 2;
    }

    @Override
    public StateHolderA getSplashState() {
        // Splash state sits in the same listener field as the other holder-based getters.
        return (StateHolderA) this.listener;
    }

    /**
     * Native pairs kind 3 with a LayoutHolder.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, NativeAdWrapper nativeAdWrapper) {
        super(activity, wrapper, nativeAdWrapper, new LayoutHolder());
        this.kind = 3;
    }

    @Override
    public StateHolderA getRewardVideoState() {
        // Valid for the reward video constructor, which supplies a StateHolderA.
        return (StateHolderA) this.listener;
    }

    /**
     * Reward video pairs kind 4 with a StateHolderA.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, FullscreenAdWrapper fullscreenAdWrapper) {
        super(activity, wrapper, fullscreenAdWrapper, new StateHolderA());
        this.kind = 4;
    }

    @Override
    public LayoutHolder getLayoutHolder() {
        // Only the native constructor (kind 3) supplies a LayoutHolder for this cast.
        return (LayoutHolder) this.listener;
    }

    /**
     * Splash pairs kind 5 with a StateHolderA.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper, AdInfoWrapper adInfoWrapper) {
        super(activity, wrapper, adInfoWrapper, new StateHolderA());
        this.kind = 5;
    }

    @Override
    public StateHolderA getInterstitialState() {
        // Shares the StateHolderA cast used by the banner, splash and reward video getters.
        return (StateHolderA) this.listener;
    }

    /**
     * Generic kind 1 has no ad wrapper; the base receives null and a plain StateHolderB.
     */
    public AdApiImpl(Activity activity, MapWrapper wrapper) {
        super(activity, wrapper, null, new StateHolderB());
        this.kind = 1;
    }
}

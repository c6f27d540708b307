/*
 * Receives the network's callbacks for one rewarded video and turns each into calls on the ad's
 * AdReporter, updates to its loaded and rewarded flags, a notice to the listener in the config
 * box, and an event code for AdLoaderFactory.validatePlatform. Each handler first resolves adRef
 * and does nothing when that yields null. A successful load stores the session in adHolder and
 * records its price, which onShown and onDestroy later pass to the reporter. onShown sets
 * rewarded, and onClosed and onDestroy clear it; RewardVideoAd.isValid reports that flag.
 */
package app.adcallback;

import ad.core.AdLoaderFactory;

import ad.listener.AdHolder;

import norrelia.OptionalBox;

import ads.task.BaseAdListener;

import ad.session.ErrorInfo;
import ad.session.InterstitialSession;
import ad.session.RewardEventListener;
import ad.session.SplashEventListener;

import app.view.StateHolderA;

/**
 * 激励视频广告事件回调
 */
public final class RewardAdListener extends AdHolder implements SplashEventListener, RewardEventListener {

    /**
     * 构造方法，创建激励视频广告事件回调
     * @param ad 广告对象
     */
    public RewardAdListener(RewardVideoAd ad) {
        // AdHolder gets the state box of the StateHolderA that RewardVideoAd's constructor
        // supplies. The cast throws ClassCastException if ad.listener holds any other type.
        super(ad, ((StateHolderA) ad.listener).state);
    }

    /**
     * 广告加载出错时触发
     * @param error 错误参数
     */
    @Override
    public final void onLoadFailed(ErrorInfo error) {
        Object value = OptionalBox.ofNullable((RewardVideoAd) adRef.get()).value;
        if (value != null) {
            RewardVideoAd ad = (RewardVideoAd) value;
            // Clearing loaded on failure lets a later load() start a new request. Otherwise the
            // ad would stay blocked.
            ad.loader.reportLoad(error);
            ad.loaded.set(false);
            // Kind 0 marks a load error and onError passes 1, but RewardErrorNotifier builds the
            // same VivoAdLoader error for either kind.
            config.ifPresent(new RewardErrorNotifier(ad, error, 0));
            // Code 1 is shared with onError, so validatePlatform gets the same code for load and
            // show failures.
            AdLoaderFactory.validatePlatform(1, ad, ad.adHolder);
        }
    }

    /**
     * 广告展示出错时触发
     * @param error 错误参数
     */
    @Override
    public final void onError(ErrorInfo error) {
        Object value = OptionalBox.ofNullable((RewardVideoAd) adRef.get()).value;
        if (value != null) {
            RewardVideoAd ad = (RewardVideoAd) value;
            // Show failures go to reportShow, while load failures go to reportLoad.
            ad.loader.reportShow(error);
            ad.loaded.set(false);
            config.ifPresent(new RewardErrorNotifier(ad, error, 1));
            AdLoaderFactory.validatePlatform(1, ad, ad.adHolder);
        }
    }

    /**
     * 广告发生点击事件时触发
     */
    @Override
    public final void onClick() {
        Object value = OptionalBox.ofNullable((RewardVideoAd) adRef.get()).value;
        if (value != null) {
            RewardVideoAd ad = (RewardVideoAd) value;
            // A click is recorded through recordShow. The loaded and rewarded flags stay
            // unchanged.
            ad.loader.recordShow();
            config.ifPresent(new AdEventCallback(ad, 0));
            AdLoaderFactory.validatePlatform(4, ad, ad.adHolder);
        }
    }

    /**
     * 广告展示时触发
     */
    @Override
    public final void onShown() {
        Object value = OptionalBox.ofNullable((RewardVideoAd) adRef.get()).value;
        if (value != null) {
            RewardVideoAd ad = (RewardVideoAd) value;
            // Passes the price that onLoaded stored from the session.
            ad.loader.reportShowWithoutResult(ad.price);
            // From here on, isValid() returns true until onClosed or onDestroy clears the flag.
            ad.rewarded.set(true);
            config.ifPresent(new AdEventCallback(ad, 3));
            AdLoaderFactory.validatePlatform(3, ad, ad.adHolder);
        }
    }

    /**
     * 广告奖励时触发，通知激励视频广告监听器
     */
    @Override
    public final void onReward() {
        Object value = OptionalBox.ofNullable((RewardVideoAd) adRef.get()).value;
        if (value != null) {
            RewardVideoAd ad = (RewardVideoAd) value;
            // The reward goes straight to the listener, cast to BaseAdListener, and only when the
            // box holds one. This event has no report call and no validatePlatform code.
            Object listener = config.value;
            if (listener != null) {
                ((BaseAdListener) listener).onRewardEarned(ad.ad);
            }
        }
    }

    /**
     * 激励视频广告加载成功时触发
     * @param session 加载得到的广告会话
     */
    @Override
    public final void onLoaded(InterstitialSession session) {
        Object value = OptionalBox.ofNullable((RewardVideoAd) adRef.get()).value;
        if (value != null) {
            RewardVideoAd ad = (RewardVideoAd) value;
            // The price is set here and later read by onShown and onDestroy. Without a prior load
            // those report calls get whatever value is left.
            ad.price = session.getPrice();
            // The load is over, so a later load() starts the next request.
            ad.loaded.set(false);
            ad.loader.reportLoadWithoutResult();
            // Storing the session in adHolder replaces any earlier one. isReady() and show() read
            // it from there.
            OptionalBox sessionBox = ad.adHolder;
            sessionBox.value = session;
            config.ifPresent(new AdEventCallback(ad, 2));
            AdLoaderFactory.validatePlatform(2, ad, sessionBox);
        }
    }

    /**
     * 激励视频广告被关闭时触发
     */
    @Override
    public final void onClosed() {
        Object value = OptionalBox.ofNullable((RewardVideoAd) adRef.get()).value;
        if (value != null) {
            RewardVideoAd ad = (RewardVideoAd) value;
            // Throws NullPointerException when loader was never created by load().
            ad.loader.getClass();
            // Clearing rewarded makes isValid() return false once the ad is closed.
            ad.rewarded.set(false);
            config.ifPresent(new AdEventCallback(ad, 1));
            AdLoaderFactory.validatePlatform(5, ad, ad.adHolder);
        }
    }

    /**
     * 激励视频广告被销毁时触发
     */
    @Override
    public final void onDestroy() {
        Object value = OptionalBox.ofNullable((RewardVideoAd) adRef.get()).value;
        if (value != null) {
            RewardVideoAd ad = (RewardVideoAd) value;
            // Reports the close with the price that the last onLoaded stored.
            ad.loader.reportClose(ad.price);
            ad.rewarded.set(false);
        }
    }

}

/*
 * Receives the network's callbacks for one interstitial ad and turns each into AdReporter calls, a
 * reset of the ad's loaded flag, a notice to the listener in the config box, and an event code for
 * AdLoaderFactory.validatePlatform. Each handler resolves adRef first and does nothing when it
 * yields null. Display events reach the listener through direct AdDisplayListener calls or a
 * MultiCallback. A successful load is handed whole to an ActionRunnable.
 */
package interstitial;

import app.ads2.BaseAdController;

import ad.core.AdLoaderFactory;

import ad.listener.AdHolder;
import ad.listener.AdDisplayListener;

import norrelia.ActionRunnable;
import norrelia.MainThreadPoster;
import norrelia.OptionalBox;

import ad.session.ErrorInfo;
import ad.session.InterstitialEventListener;
import ad.session.InterstitialSession;
import ad.session.NativeEventListener;

import agreement.MultiCallback;

/**
 * 插屏广告事件回调
 */
public final class InterstitialAdListener extends AdHolder implements InterstitialEventListener, NativeEventListener {

    /**
     * 广告加载出错时触发
     * @param error 错误参数
     */
    @Override
    public final void onLoadFailed(ErrorInfo error) {
        Object value = OptionalBox.ofNullable((InterstitialAd) adRef.get()).value;
        if (value != null) {
            InterstitialAd ad = (InterstitialAd) value;
            ad.loader.reportLoad(error);
            // Every interstitial callback clears loaded, so showSplash() and later loads are not
            // blocked after any outcome.
            ad.loaded.set(false);
            // Kind 1 marks a load error here, while onError passes 0. InterstitialErrorNotifier
            // builds the same AdError2 for both.
            config.ifPresent(new InterstitialErrorNotifier(ad, error, 1));
            AdLoaderFactory.validatePlatform(1, ad, ad.adHolder);
        }
    }

    /**
     * 广告展示出错时触发
     * @param error 错误参数
     */
    @Override
    public final void onError(ErrorInfo error) {
        Object value = OptionalBox.ofNullable((InterstitialAd) adRef.get()).value;
        if (value != null) {
            InterstitialAd ad = (InterstitialAd) value;
            ad.loader.reportShow(error);
            ad.loaded.set(false);
            config.ifPresent(new InterstitialErrorNotifier(ad, error, 0));
            // Code 1 is shared with onLoadFailed, so validatePlatform cannot tell the two failures
            // apart.
            AdLoaderFactory.validatePlatform(1, ad, ad.adHolder);
        }
    }

    /**
     * 广告发生点击事件时触发
     */
    @Override
    public final void onClick() {
        Object value = OptionalBox.ofNullable((InterstitialAd) adRef.get()).value;
        if (value != null) {
            InterstitialAd ad = (InterstitialAd) value;
            // A click is counted through recordShow, the same reporter call used for rewarded
            // clicks.
            ad.loader.recordShow();
            ad.loaded.set(false);
            // The click is passed to the listener through a MultiCallback rather than a direct
            // call.
            config.ifPresent(new MultiCallback(ad, 7));
            AdLoaderFactory.validatePlatform(4, ad, ad.adHolder);
        }
    }

    /**
     * 插屏广告展示时触发
     */
    @Override
    public final void onShown() {
        Object value = OptionalBox.ofNullable((InterstitialAd) adRef.get()).value;
        if (value != null) {
            InterstitialAd ad = (InterstitialAd) value;
            ad.loader.reportShowWithoutResult(ad.price);
            ad.loaded.set(false);
            // onDisplayed is called only when the config box holds a listener. The cast to
            // AdDisplayListener throws for any other type.
            Object listener = config.value;
            if (listener != null) {
                ((AdDisplayListener) listener).onDisplayed(ad.ad);
            }
            AdLoaderFactory.validatePlatform(3, ad, ad.adHolder);
        }
    }

    /**
     * 插屏广告加载成功时触发
     * @param session 加载得到的插屏广告会话
     */
    @Override
    public final void onLoaded(InterstitialSession session) {
        // All handling of the loaded session is delegated to the ActionRunnable, and only when
        // the ad is still present.
        OptionalBox.of((InterstitialAd) adRef.get()).ifPresent(new ActionRunnable(7, this, session));
    }

    /**
     * 插屏广告被关闭时触发
     */
    @Override
    public final void onClosed() {
        Object value = OptionalBox.ofNullable((InterstitialAd) adRef.get()).value;
        if (value != null) {
            InterstitialAd ad = (InterstitialAd) value;
            // Throws NullPointerException when loader is null.
            ad.loader.getClass();
            ad.loaded.set(false);
            // DeferredAction(0) is posted before the listener gets onDismissed. It runs a
            // DialogActionListener(4) through tryCatchRun.
            MainThreadPoster.post(new DeferredAction(0));
            Object listener = config.value;
            if (listener != null) {
                ((AdDisplayListener) listener).onDismissed(ad.ad);
            }
            // Code 5 marks a close, after the listener has been notified.
            AdLoaderFactory.validatePlatform(5, ad, ad.adHolder);
        }
    }

    /**
     * 插屏广告被销毁时触发
     */
    @Override
    public final void onDestroy() {
        Object value = OptionalBox.ofNullable((InterstitialAd) adRef.get()).value;
        if (value != null) {
            // Typed as BaseAdController, since only the shared loader, price and loaded fields are
            // used.
            BaseAdController ad = (InterstitialAd) value;
            ad.loader.reportClose(ad.price);
            ad.loaded.set(false);
        }
    }

    /**
     * 构造方法，创建插屏广告事件回调
     * @param ad 广告对象
     * @param state 广告监听器容器
     */
    public InterstitialAdListener(InterstitialAd ad, OptionalBox state) {
        // Unlike RewardAdListener, the caller supplies the listener container box instead of
        // reading it from the ad.
        super(ad, state);
    }

}

/*
 * Adds reporting around listeners and ad objects of the com.qq.e ad SDK, but only while init
 * watcher 2 reports the app id as not normal. get swaps a known listener type for a wrapper class
 * built with the placement id. reqStat reports one request, with a type code chosen from the ad
 * object's class. Null input and unknown types pass through untouched in get and are ignored in
 * reqStat.
 */
package com.ae.ads.proxy;

import com.ae.ads.AdWatchers;
import com.ae.ads.proxy.listener.BannerListenerWrapper;
import com.ae.ads.proxy.listener.ExpressListenerWrapper;
import com.ae.ads.proxy.listener.InterstitialListenerWrapper;
import com.ae.ads.proxy.listener.NativeListenerWrapper;
import com.ae.ads.proxy.listener.RewardListenerWrapper;
import com.ae.ads.proxy.listener.SplashListenerWrapper;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.vivo.mobilead.util.ReportUtil;

/**
 * 广点通广告代理类，负责对广点通广告相关回调和请求进行代理与包装。
 * <p>
 * 该类提供静态方法用于将广告监听器封装为带上报能力的代理对象，并在广告请求时进行上报。
 */
public class GDTAdProxy {

    /**
     * 获取代理后的广告监听器。
     * <p>
     * 当 appId 状态不正常时，将已知类型的广告监听器封装为带上报功能的代理对象，否则原样返回。
     *
     * @param <T>         广告监听器类型
     * @param adListener  原始广告监听器
     * @param placementId 广告位 ID
     * @return 代理后的监听器对象
     */
    public static <T> T get(T adListener, String placementId) {
        // A null listener gives null before the watcher is consulted.
        if (adListener == null) {
            return null;
        }
        // With a normal app id no wrapping happens, and the same instance comes back.
        if (AdWatchers.getInstance().getInitWatcher(2).isAppIdNormal()) {
            return adListener;
        }
        // The checks run in a fixed order and the first match wins. For example, a listener that
        // implements both SplashADListener and RewardVideoADListener gets only the splash wrapper.
        if (adListener instanceof SplashADListener) {
            return (T) new SplashListenerWrapper((SplashADListener) adListener, placementId);
        } else if (adListener instanceof NativeExpressAD.NativeExpressADListener) {
            return (T) new ExpressListenerWrapper((NativeExpressAD.NativeExpressADListener) adListener, placementId);
        } else if (adListener instanceof UnifiedBannerADListener) {
            return (T) new BannerListenerWrapper((UnifiedBannerADListener) adListener, placementId);
        } else if (adListener instanceof RewardVideoADListener) {
            return (T) new RewardListenerWrapper((RewardVideoADListener) adListener, placementId);
        } else if (adListener instanceof UnifiedInterstitialADListener) {
            return (T) new InterstitialListenerWrapper((UnifiedInterstitialADListener) adListener, placementId);
        } else if (adListener instanceof NativeADUnifiedListener) {
            return (T) new NativeListenerWrapper((NativeADUnifiedListener) adListener, placementId);
        } else {
            // Listener types without a wrapper pass through unchanged.
            return adListener;
        }
    }

    /**
     * 上报广告请求。
     * <p>
     * 根据不同的广告对象类型进行广告请求上报。
     *
     * @param adData      广告对象
     * @param placementId 广告位 ID
     */
    public static void reqStat(Object adData, String placementId) {
        // Same gate as in get: null input or a normal app id skips reporting entirely.
        if (adData == null) {
            return;
        }
        if (AdWatchers.getInstance().getInitWatcher(2).isAppIdNormal()) {
            return;
        }

        // bannerView
        if (adData instanceof UnifiedBannerView) {
            // Each ad class maps to its own request type code; only the first matching class is
            // reported, once per call.
            ReportUtil.reportGdtAdRequest(placementId, 12);
            return;
        }

        // 插屏
        if (adData instanceof UnifiedInterstitialAD) {
            ReportUtil.reportGdtAdRequest(placementId, 13);
            return;
        }

        // 模版
        if (adData instanceof NativeExpressAD) {
            ReportUtil.reportGdtAdRequest(placementId, 10);
            return;
        }

        // 激励视频
        if (adData instanceof RewardVideoAD) {
            ReportUtil.reportGdtAdRequest(placementId, 8);
            return;
        }

        // 开屏广告
        if (adData instanceof SplashAD) {
            ReportUtil.reportGdtAdRequest(placementId, 7);
            return;
        }

        // 信息流
        if (adData instanceof NativeUnifiedAD) {
            // Code 1 here matches the code ReportingNativeAd uses for native click and exposure
            // reports. Objects of any other class are not reported at all.
            ReportUtil.reportGdtAdRequest(placementId, 1);
            return;
        }
    }
}

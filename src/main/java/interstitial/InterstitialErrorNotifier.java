package interstitial;

import ad.core.AdError2;

import ad.listener.AdListener;
import ad.listener.AdDisplayListener;

import java.util.function.Consumer;

import ad.session.ErrorInfo;

/**
 * 插屏广告错误事件通知执行器
 */
public final class InterstitialErrorNotifier implements Consumer {

    /**
     * Set to 1 by onLoadFailed and to 0 by onShowFailed. This is the reverse of the reward
     * notifier, but both values yield the same call.
     */
    public final int kind; // 类型
    public final InterstitialAd ad; // 广告对象
    public final ErrorInfo error; // 错误参数

    /**
     * 构造方法，创建插屏广告错误事件通知执行器
     * @param ad 广告对象
     * @param error 错误参数
     * @param kind 类型
     */
    public InterstitialErrorNotifier(InterstitialAd ad, ErrorInfo error, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.error = error;
    }

    /**
     * 以 new AdError2(error.code, error.message) 通知插屏广告监听器
     * @param adListener 插屏广告监听器
     */
    @Override
    public final void accept(Object adListener) {
        // Throws ClassCastException for a listener that is not an AdDisplayListener.
        AdListener listener = (AdDisplayListener) adListener;
        switch (kind) {
            case 0: {
                listener.onError(ad.ad, new AdError2(error.code, error.message));
            } break;
            default: {
                listener.onError(ad.ad, new AdError2(error.code, error.message));
            } break;
        }
    }

}

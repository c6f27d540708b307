package app.adcallback;

import ad.listener.AdListener;

import ads.task.BaseAdListener;

import com.obvavo.vivoAdapter.ad.VivoAdLoader;

import java.util.function.Consumer;

import ad.session.ErrorInfo;

/**
 * 激励视频广告错误事件通知执行器
 */
public final class RewardErrorNotifier implements Consumer {

    /**
     * Set to 0 by onLoadFailed and to 1 by onShowFailed. Both values lead to the same onError
     * call.
     */
    public final int kind; // 类型
    public final RewardVideoAd ad;
    public final ErrorInfo error; // 错误参数

    /**
     * 构造方法，创建激励视频广告错误事件通知执行器
     * @param ad 广告对象
     * @param error 错误参数
     * @param kind 类型
     */
    public RewardErrorNotifier(RewardVideoAd ad, ErrorInfo error, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.error = error;
    }

    /**
     * 以 VivoAdLoader 构造的错误通知激励视频广告监听器
     * @param rewardAdListener 激励视频广告监听器
     */
    @Override
    public final void accept(Object rewardAdListener) {
        // Throws ClassCastException if the container holds anything but a BaseAdListener.
        AdListener listener = (BaseAdListener) rewardAdListener;
        switch (kind) {
            case 0: {
                // The error reaches the listener only as the vivo error built from code and
                // message.
                listener.onError(ad.ad, VivoAdLoader.buildVivoAdError(error.code, error.message));
            } break;
            default: {
                listener.onError(ad.ad, VivoAdLoader.buildVivoAdError(error.code, error.message));
            } break;
        }
    }

}

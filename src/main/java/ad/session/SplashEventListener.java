package ad.session;

/**
 * SplashEventListener
 *
 * 开屏广告回调监听接口。
 */
public interface SplashEventListener {
    /**
     * 加载完成
     */
    void onLoaded(SplashAd splashAd);

    /**
     * 发生错误
     */
    void onError(ErrorInfo error);
}

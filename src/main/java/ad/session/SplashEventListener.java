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
    void onLoaded(InterstitialSession session);

    /**
     * 加载失败
     */
    void onLoadFailed(ErrorInfo error);
}

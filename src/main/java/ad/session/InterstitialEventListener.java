package ad.session;

/**
 * InterstitialEventListener
 *
 * 插屏广告回调监听接口。
 */
public interface InterstitialEventListener {
    /**
     * 加载成功
     */
    void onLoaded(InterstitialSession session);

    /**
     * 加载失败
     */
    void onLoadFailed(ErrorInfo error);
}

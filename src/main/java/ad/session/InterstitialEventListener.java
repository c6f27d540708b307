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
     * 发生错误
     */
    void onError(ErrorInfo error);
}

package ad.session;

/**
 * NativeEventListener
 *
 * 原生广告回调监听接口。
 */
public interface NativeEventListener {
    /**
     * 广告展示成功
     */
    void onShown();

    /**
     * 用户发生点击
     */
    void onClick();

    /**
     * 广告关闭
     */
    void onClosed();

    /**
     * 广告会话销毁
     */
    void onDestroy();

    /**
     * 发生异常错误
     */
    void onError(ErrorInfo error);
}

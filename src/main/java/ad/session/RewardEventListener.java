package ad.session;

/**
 * RewardEventListener
 *
 * 激励广告回调监听接口。
 */
public interface RewardEventListener {
    /**
     * 广告点击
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
     * 发生错误
     */
    void onError(ErrorInfo error);

    /**
     * 用户获得奖励时调用
     */
    void onReward();

    /**
     * 广告展示成功
     */
    void onShown();
}

/*
 * Display and reward callbacks for a rewarded ad session.
 */
package ad.session;

public interface RewardListener {
    void onClosed();

    void onDestroy();

    void onError(ErrorInfo error);

    void onReward();

    void onShown();

    void onClick();
}

/*
 * Passes reward callbacks on to a held delegate and skips the call when the delegate is null. When
 * alwaysReward is set, every onReward goes on as onReward(true), whatever value came in. The
 * delegate is cast to the imported ads.task RewardListener at call time. ReportingHandler reads
 * the delegate as a String and alwaysReward as a flag for its parameter map.
 */
package ad.session;

import ads.task.RewardListener;

/**
 * ForwardingRewardCallback
 *
 * 该类实现 {@link RewardListener}，用作对真实回调的透传包装类。
 *
 * 主要功能：
 *  - 保存一个委托对象 {@code delegate}，该对象可能是 {@link RewardListener}，也可能是字符串；
 *  - {@code alwaysReward} 为 true 时，奖励回调总是以 {@code onReward(true)} 转发，否则原样透传。
 */
public final class ForwardingRewardCallback implements RewardListener {
    public final Object delegate;
    public boolean alwaysReward = false;

    /**
     * String form: alwaysReward keeps its default of false.
     */
    public ForwardingRewardCallback(String delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailed() {
        RewardListener rewardListener = (RewardListener) this.delegate;

        if (rewardListener != null) {
            rewardListener.onFailed();
        }
    }

    @Override
    public void onReward(boolean rewarded) {
        // Example: a call with false while alwaysReward is true still reaches the delegate as
        // onReward(true).
        if (this.alwaysReward) {
            RewardListener delegateListener = (RewardListener) this.delegate;
            if (delegateListener != null) {
                delegateListener.onReward(true);
            }
        } else {
            RewardListener delegateListener = (RewardListener) this.delegate;
            if (delegateListener != null) {
                delegateListener.onReward(rewarded);
            }
        }
    }

    public ForwardingRewardCallback(RewardListener delegate, boolean alwaysReward) {
        this.delegate = delegate;
        this.alwaysReward = alwaysReward;
    }
}

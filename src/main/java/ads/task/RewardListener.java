package ads.task;

/**
 * Callback contract that reports a reward outcome or a failure.
 */
public interface RewardListener {
	void onReward(boolean success);
	void onFailed();
}

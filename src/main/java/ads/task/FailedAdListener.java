package ads.task;

/**
 * Covers both ends of a display that gives no success callback: failed or closed.
 */
public interface FailedAdListener {
	void onFailed();
	void onClosed();
}

package ads.task;

/**
 * Callback contract for an ad that is displayed, closed or fails.
 */
public interface AdDisplayListener {
	void onDisplayed();
	void onClosed();
	void onFailed();
}

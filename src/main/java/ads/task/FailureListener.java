package ads.task;

/**
 * Single callback for a failure with no further detail.
 */
public interface FailureListener {
	void onFailed();
}

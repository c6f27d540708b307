package reader;

/**
 * Read result
 *
 */
public final class ReadResult {

    /**
     * Result code
     */
    public final int code;

    /**
     * Result message
     */
    public final String message;

    /**
     * Holds a result code and its message; neither changes after construction.
     */
    public ReadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

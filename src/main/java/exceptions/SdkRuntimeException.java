/*
 * Unchecked exception created either with no message or with a given message.
 */
package exceptions;

public final class SdkRuntimeException extends RuntimeException {

    public SdkRuntimeException() {
        super();
    }

    public SdkRuntimeException(final String message) {
        super(message);
    }
}

/*
 * The message passed in is what getMessage returns; no cause is attached.
 */
package garmerel;

/**
 * Checked exception that carries only a message, so callers must declare it or catch it.
 */
public final class SignatureNotFoundException extends Exception {

    /**
    * 构造函数
    * @param cause 异常原因
    */
    public SignatureNotFoundException(String cause) {
        super(cause);
    }
}

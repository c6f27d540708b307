package garmerel;

/**
 * Checked exception that carries only a message, so callers must declare it or catch it.
 */
public final class TypeTokenException extends Exception {

    /**
    * 构造函数
    * @param cause 异常原因
    */
    public TypeTokenException(String cause) {
        super(cause);
    }
}

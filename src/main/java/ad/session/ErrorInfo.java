/*
 * Immutable error record: an integer code and three optional texts, each set once by the
 * constructor.
 */
package ad.session;

/**
 * 广告错误信息结构体
 *
 * 包含错误码与三个可为 {@code null} 的文本字段。
 */
public final class ErrorInfo {
    public final int code;
    public final String message;
    public final String domain;
    public final String detail;

    public ErrorInfo(int code, String message, String domain, String detail) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.detail = detail;
    }
}

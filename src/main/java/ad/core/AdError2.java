/*
 * Value object for ad failures, holding an immutable numeric code, a message that falls back to
 * "unknown error" when empty, and a mutable platform error code that stays 0 unless assigned. A
 * static block builds the predefined errors in the 500000 to 500009 range and keeps four of them
 * as shared constants.
 */
package ad.core;

import android.text.TextUtils;

public final class AdError2 {
    // 错误码
    public final int code;

    // 错误信息
    public String errorMessage = "";

    // 广告平台错误码
    public int platformErrorCode;

    /**
     * TextUtils.isEmpty is true for both null and "", so errorMessage is never empty after
     * construction; for example, new AdError2(1, "") stores "unknown error".
     */
    public AdError2(int code, String errorMessage){
        if (TextUtils.isEmpty(errorMessage))
            errorMessage = "unknown error";
        this.code = code;
        this.errorMessage = errorMessage;
    }

    @Override
    public final String toString() {
        // For NOT_SUPPORTED this yields AdError{code=500002, errorMessage='not support',
        // adPlatformErrorMessage=''}, and platformErrorCode is not printed.
        return "AdError{code=" + this.code + ", errorMessage='" + this.errorMessage + "', adPlatformErrorMessage='" + '\'' + "}";
    }

    /**
     * 不支持
     */
    public static final AdError2 NOT_SUPPORTED;

    /**
     * 广告还在展示中
     */
    public static final AdError2 AD_SHOWING;

    /**
     * 广告没有准备好
     */
    public static final AdError2 AD_NOT_READY;

    /**
     * 广告容器为空
     */
    public static final AdError2 CONTAINER_NULL;

    static {
        new AdError2(500000, "unknown error");
        new AdError2(500001, "network error");
        NOT_SUPPORTED = new AdError2(500002, "not support");
        new AdError2(500003, "fill data error");
        new AdError2(500004, "invalid ad , call loadAd");
        AD_SHOWING = new AdError2(500005, "Ad is showing");
        AD_NOT_READY = new AdError2(500006, "ad not ready");
        new AdError2(500007, "ad interrupt because interval time");
        new AdError2(500008, "ad item is null");
        CONTAINER_NULL = new AdError2(500009, "ad container is null");
    }

}

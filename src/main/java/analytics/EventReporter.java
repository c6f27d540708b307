package analytics;

import com.obvavo.core.tool.MapWrapper;

/**
 * Analytics sink; the five-argument onEvent carries ad error details.
 */
public interface EventReporter {
    public void init();
    public void onEvent(String event);

    /**
     * 用于广告统计
     *
     * @param adType 广告类型
     * @param errorCode    错误编码
     * @param errorMsg    错误信息
     * @param adPlatformErrorCode 广告平台错误编码
     * @param adPlatformErrorMsg 广告平台错误信息
     */
    public void onEvent(String adType, int errorCode, String errorMsg, int adPlatformErrorCode,
                        String adPlatformErrorMsg);


    public void onEvent(String event, String value);

    /**
     * Sends an event together with key-value attributes taken from the MapWrapper.
     */
    public void onEventObject(String event, MapWrapper value);

}

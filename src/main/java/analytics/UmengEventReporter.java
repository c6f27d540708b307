/*
 * Implements EventReporter on top of the Umeng analytics and crash libraries. init must run first:
 * it pre-initialises and initialises the SDK, turns on SDK logging only in debug builds, switches
 * page tracking to automatic, and registers UmengLifecycleCallbacks so activity pauses and resumes
 * are reported. Each event method forwards to MobclickAgent with the application context. The
 * ad-error overload sends its data under an event name picked from the current ad platform, and
 * sends nothing for platforms it does not list.
 */
package analytics;

import com.obvavo.ad.AdPlatformType;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.tool.MapWrapper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import app.compat.StringUtils;

import java.util.HashMap;

public class UmengEventReporter implements EventReporter {
    @Override
    public void init() {
        UMConfigure.preInit(AndroidApplication.getApplication(), null, null);
        UMConfigure.setLogEnabled(AndroidApplication.isDebug());
        UMConfigure.init(AndroidApplication.getApplication(), null, null, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        AndroidApplication.getApplication().registerActivityLifecycleCallbacks(new UmengLifecycleCallbacks());
    }

    /**
     * Not part of EventReporter, so callers need this concrete type; the throwable goes to a
     * custom crash log with event as its label.
     */
    public void onCatchEvent(String event, Throwable throwable) {
        UMCrash.generateCustomLog(throwable, event);
    }

    @Override
    public void onEvent(String event) {
        MobclickAgent.onEvent(AndroidApplication.getApplication(), event);
    }

    @Override
    public void onEventObject(String str, MapWrapper mapWrapper) {
        // MapWrapper.getAll() supplies the event properties, so the wrapper's whole contents are
        // sent.
        MobclickAgent.onEventObject(AndroidApplication.getApplication(), str, mapWrapper.getAll());
    }

    @Override
    public void onEvent(String event, String value) {
        MobclickAgent.onEvent(AndroidApplication.getApplication(), event, value);
    }

    @Override
    public void onEvent(String adType, int errorCode, String errorMsg, int adPlatformErrorCode,
                        String adPlatformErrorMsg) {
        // Starts empty and is set by every listed branch; the final else returns before the empty
        // name could be used.
        String network_it_aderror = "";
        if (AndroidApplication.queryAdPlatform() == AdPlatformType.VIVO) {
            network_it_aderror = "vivo" + "-it-aderror";
        } else if (AndroidApplication.queryAdPlatform() == AdPlatformType.OPPO) {
            network_it_aderror = "oppo" + "-it-aderror";
        } else if (AndroidApplication.queryAdPlatform() == AdPlatformType.VIVOSUB) {
            network_it_aderror = "vivo" + "-it-aderror";
            // This sub-platform shares its parent platform's event name, so the "vivoSub:" prefix
            // on the message is the only thing that tells the two apart in the reports; the two
            // constants in the next condition likewise share one name.
            adPlatformErrorMsg = StringUtils.concatPair("vivoSub:", adPlatformErrorMsg);
        } else if (AndroidApplication.queryAdPlatform() == AdPlatformType.OPPOASTORE) {
            network_it_aderror = "oppo" + "-it-aderror";
        } else if (AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI ||
                AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMIMIG) {
            network_it_aderror = "xiaomi" + "-it-aderror";
        } else if (AndroidApplication.queryAdPlatform() == AdPlatformType.HUAWEI) {
            network_it_aderror = "huawei" + "-it-aderror";
        } else {
            // Unlisted platforms, including a null result, report nothing at all.
            return;
        }
        // The map starts with adType and gets the other four fields; the int codes are boxed. For
        // example, adType "banner" with code 3 becomes five properties sent under an event name
        // ending in "-it-aderror".
        HashMap map = StringUtils.singletonMap("adType", adType);
        map.put("errorCode", errorCode);
        map.put("errorMsg", errorMsg);
        map.put("adPlatformErrorCode", adPlatformErrorCode);
        map.put("adPlatformErrorMsg", adPlatformErrorMsg);
        MobclickAgent.onEventObject(AndroidApplication.getApplication(), network_it_aderror, map);
    }


}

// Stand-in for outside code: the ad SDK's report utility for ads served through other networks
// (GDT requests, clicks and exposures; Pangle responses). It keeps each report in `reported`,
// as "kind id type", where the SDK would send it on.
package com.vivo.mobilead.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReportUtil {
    public static final List<String> reported = new CopyOnWriteArrayList<>();

    private ReportUtil() {
    }

    public static void reportGdtAdRequest(String placementId, int adType) {
        reported.add("gdt_request " + placementId + " " + adType);
    }

    public static void reportGdtAdClick(String placementId, int adType) {
        reported.add("gdt_click " + placementId + " " + adType);
    }

    public static void reportGdtAdExposure(String placementId, int adType) {
        reported.add("gdt_exposure " + placementId + " " + adType);
    }

    public static void reportTTAdResponse(String appId, int posId) {
        reported.add("tt_response " + appId + " " + posId);
    }
}

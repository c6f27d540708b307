/*
 * Passes each show or click report, with its ad id and type unchanged, straight to the AdReporter
 * singleton; one eagerly created instance serves all callers and keeps no state.
 */
package stats;

import ads.task.AdReporter;

/**
 * The show and click uploads (ads.task.AdReporter) under the name the ads3 listeners use.
 */
public final class AdStatistics {
    private static final AdStatistics SHARED = new AdStatistics();

    public static AdStatistics getSharedInstance() {
        return SHARED;
    }

    public void reportAdShow(String adId, String adType) {
        AdReporter.Companion.getInstance().reportAdShow(adId, adType);
    }

    public void reportAdClick(String adId, String adType) {
        AdReporter.Companion.getInstance().reportAdClick(adId, adType);
    }
}

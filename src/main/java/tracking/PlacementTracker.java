/*
 * Maps a placement name to an ad position with AdType.positionByType, passing AdType.FAILED_AD as
 * its second argument, and hands that position to AdActivationTracker.onAdShown. The single eager
 * instance keeps no state, so every call is simply forwarded.
 */
package tracking;

import app.login.AdActivationTracker;

import com.obvavo.ads.AdType;

/**
 * Records the first show of an interstitial or reward video placement with the activation tracker,
 * which counts those shows towards the activation report.
 */
public final class PlacementTracker {
    private static final PlacementTracker INSTANCE = new PlacementTracker();

    public static PlacementTracker getInstance() {
        return INSTANCE;
    }

    /** placement is the ad type name the scheduler loaded, e.g. "interstitial_ad". */
    public void recordPlacement(String placement) {
        AdActivationTracker.getInstance().onAdShown(AdType.positionByType(placement, AdType.FAILED_AD));
    }
}

/*
 * Common contract for ad objects: ad type, placement id, readiness and release.
 */
package ads2;

import com.obvavo.ads.AdType;

public interface Ad {

    AdType getAdType();

    String getPlacementId();

    boolean isReady();

    void destroy();
}

/*
 * Adapts a splash-ad API object to the Ad contract by forwarding type and placement lookups to it.
 */
package ads2;

import ad.api.SplashAdApi;
import com.obvavo.ads.AdType;

public final class AdInfoWrapper implements Ad {

    /**
     * Public and unassigned here, so callers must set it before getAdType or getPlacementId, which
     * both dereference it.
     */
    public SplashAdApi api;

    @Override
    public AdType getAdType() {
        return api.getAdType();
    }

    @Override
    public String getPlacementId() {
        return api.getPlacementId();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {

    }

}

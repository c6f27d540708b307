/*
 * Adapts an interstitial API object to InterstitialAd, forwarding load, the type and placement
 * lookups and destroy to it.
 */
package ads2;

import ad.api.InterstitialAdApi;
import com.obvavo.ads.AdType;

public final class InterstitialAdWrapper implements InterstitialAd {

    /**
     * Public and unset here; it must be assigned before any forwarding call.
     */
    public InterstitialAdApi api;

    @Override
    public boolean isValid() {
        throw null;
    }

    @Override
    public boolean isReady() {
        throw null;
    }

    @Override
    public void load() {
        api.load();
    }

    @Override
    public AdType getAdType() {
        return api.getAdType();
    }

    @Override
    public String getPlacementId() {
        return api.getPlacementId();
    }

    @Override
    public void destroy() {
        api.destroy();
    }
}

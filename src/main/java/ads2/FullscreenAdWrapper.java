/*
 * Adapts a reward-video API object to the InterstitialAd contract, forwarding load, type,
 * placement and destroy to it.
 */
package ads2;

import ad.api.RewardVideoAdApi;
import com.obvavo.ads.AdType;

public final class FullscreenAdWrapper implements InterstitialAd {

    /**
     * Public and unset here; it must be assigned before load or any other forwarding call.
     */
    public RewardVideoAdApi api;

    @Override
    public boolean isValid() {
        return false;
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

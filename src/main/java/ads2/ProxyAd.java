package ads2;

import ad.api.SelfRenderAdApi;
import com.obvavo.ads.AdType;

public final class ProxyAd implements Ad {

    /**
     * Must be assigned before use. The getters and destroy cast it to Ad, so the object
     * must also be an Ad or a ClassCastException follows.
     */
    public SelfRenderAdApi api;

    @Override
    public AdType getAdType() {
        return ((Ad) api).getAdType();
    }

    @Override
    public String getPlacementId() {
        return ((Ad) api).getPlacementId();
    }

    @Override
    public boolean isReady() {
        // null check only
        api.getClass();
        return false;
    }

    @Override
    public void destroy() {
        ((Ad) api).destroy();
    }

}

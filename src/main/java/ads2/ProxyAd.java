package ads2;

import ad.api.SelfRenderAdApi;
import ad.base.BaseAdApi;
import com.obvavo.ads.AdType;

public final class ProxyAd implements Ad {

    /**
     * Must be assigned before use. The getters and destroy cast it to BaseAdApi, so the object
     * must also be a BaseAdApi or a ClassCastException follows.
     */
    public SelfRenderAdApi api;

    @Override
    public AdType getAdType() {
        return ((BaseAdApi) api).getAdType();
    }

    @Override
    public String getPlacementId() {
        return ((BaseAdApi) api).getPlacementId();
    }

    @Override
    public boolean isReady() {
        // null check only
        api.getClass();
        return false;
    }

    @Override
    public void destroy() {
        ((BaseAdApi) api).destroy();
    }

}

package app.ads.adapter;

import android.app.Activity;

import ad.core.AdError2;
import ad.listener.AdListener;
import ads2.BaseAd;
import ads2.ProxyAd;
import norrelia.OptionalBox;
import app.view.PairHolder;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

public final class SelfRenderAdApi extends BaseAd implements ad.api.SelfRenderAdApi {
    /**
     * Starts empty; nothing shown here fills it.
     */
    public final OptionalBox boundView = OptionalBox.empty();

    public SelfRenderAdApi(Activity activity, MapWrapper wrapper, ProxyAd proxyAd) {
        // The holder comes from a static helper because it must exist before super runs, when no
        // instance members are usable.
        super(activity, wrapper, proxyAd, newListenerHolder());
    }

    private static PairHolder newListenerHolder() {
        PairHolder pairHolder = new PairHolder();
        // Both slots start empty, so reads see a null value until a listener is set.
        pairHolder.primary = OptionalBox.empty();
        pairHolder.secondary = OptionalBox.empty();
        return pairHolder;
    }

    @Override
    public final AdType getAdType() {
        return this.config.opt("adType", null);
    }

    @Override
    public final String getPlacementId() {
        return this.config.opt("ad_placement_id", "");
    }

    /**
     * Reports NOT_SUPPORTED to the primary listener instead of loading; does nothing when none is
     * set.
     */
    public final void loadAd() {
        Object listener = ((PairHolder) this.listener).primary.value;
        if (listener != null) {
            ((AdListener) listener).onError(this.ad, AdError2.NOT_SUPPORTED);
        }
    }

    @Override
    public final boolean isReady() {
        throw null;
    }

    @Override
    public final void destroy() {
    }
}

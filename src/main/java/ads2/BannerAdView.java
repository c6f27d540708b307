/*
 * Banner ad that is itself a FrameLayout, so it can be placed in a layout. A BannerAdApi built by
 * the loader factory's adapter is given this view as its container and answers the type and
 * placement queries.
 */
package ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import ad.api.BannerAdApi;
import ad.core.AdLoaderFactory;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

public final class BannerAdView extends FrameLayout implements Ad {

    public final BannerAdApi api;

    public BannerAdView(Activity activity, MapWrapper config) {
        super(activity);
        // Passing this view gives the created API its container; the field is final, so each view
        // keeps one API for its lifetime.
        this.api = AdLoaderFactory.getAdapter().createBannerAdApi(activity, config, this);
    }

    @Override
    public AdType getAdType() {
        return api.getAdType();
    }

    @Override
    public String getPlacementId() {
        return api.getPlacementId();
    }

    public boolean getMisTouch() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
        // Releases only the API; the view stays attached to any parent it was added to.
        api.destroy();
    }

}

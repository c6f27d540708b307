/*
 * Native ad whose NativeAdApi is created once, in the constructor, by the loader factory's
 * adapter. Load, show, destroy and the type and placement getters all forward to that single API
 * instance.
 */
package ads2;

import android.app.Activity;

import ad.api.NativeAdApi;
import ad.core.AdLoaderFactory;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

public final class NativeAdWrapper implements NativeAd {

    public final NativeAdApi api;

    public NativeAdWrapper(Activity activity, MapWrapper config) {
        // Passes this wrapper so the API can refer back to the ad that owns it.
        this.api = AdLoaderFactory.getAdapter().createNativeAdApi(activity, config, this);
    }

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
    public void show() {
        api.show();
    }

    @Override
    public void destroy() {
        api.destroy();
    }

    @Override
    public AdType getAdType() {
        return api.getAdType();
    }

    @Override
    public String getPlacementId() {
        return api.getPlacementId();
    }
}

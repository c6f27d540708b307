/*
 * Float icon ad view on BaseAdView: the constructor hands the base a new StateHolderB as its
 * request holder, onError routes errors through that holder's state, destroy delegates to api, and
 * loads and clicks are ignored.
 */
package ads.view;

import norrelia.OptionalBox;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvavo.core.tool.MapWrapper;

import ad.api.AdApi;
import ad.core.AdError2;
import ads2.Ad;
import agreement.MultiCallback;
import app.floating.AdsorptionView;
import app.view.StateHolderB;

public final class FloatIconAd extends BaseAdView implements AdApi {
    public FloatIconAd(Activity activity, MapWrapper config) {
        // The request holder is created here and the listener passed up is null. Code reading
        // this.listener therefore gets null.
        super(activity, config, new StateHolderB(), null);
        OptionalBox adViewHolder = OptionalBox.empty();
        new ViewGroup.LayoutParams(-1, -1);
        adViewHolder.value = new AdsorptionView(activity);
    }

    @Override
    public final void onError(Ad listener, AdError2 event) {
        // The error is forwarded only when the holder's state is present. Otherwise it is dropped.
        StateHolderB stateHolder = (StateHolderB) this.adRequest;
        // MultiCallback pairs this view with the error; the cast requires adRequest to be a
        // StateHolderB.
        MultiCallback callback = new MultiCallback(this, event);
        stateHolder.state.ifPresent(callback);
    }

    @Override
    public final void destroy() {
        // Only api is destroyed; the request holder and its state are left as they are.
        api.destroy();
    }

    /**
     * Only errors are passed on; loads and clicks of the float icon are not reported.
     */
    @Override
    public final void onAdLoaded(Ad ad) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }
}

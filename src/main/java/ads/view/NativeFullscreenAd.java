package ads.view;

import norrelia.OptionalBox;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import com.vivo.ad.e.g_2;

import ad.api.InterstitialAdApi;
import ad.core.AdError2;
import ads.task.InterstitialAdListener;
import ads2.Ad;
import ads2.AdParams;
import app.ads.adapter.SelfRenderAdAdapter;
import app.view.StateHolderC;

/**
 * Interstitial drawn into a host FrameLayout held in frameHolder. adRequest must be a
 * StateHolderC.
 */
public final class NativeFullscreenAd extends BaseAdView implements InterstitialAdApi {
    public OptionalBox frameHolder;
    public SelfRenderAdContainer container2;

    public NativeFullscreenAd(Activity activity, MapWrapper map, AdParams params, Ad ad) {
        super(activity, map, params, ad);
    }

    @Override
    public final boolean isValid() {
        // isValid dereferences frameHolder, so it must be assigned before isValid or load runs.
        OptionalBox frameHolder = this.frameHolder;
        // Valid means a host frame exists and is VISIBLE (0). An empty holder counts as not valid.
        OptionalBox visible = !frameHolder.isPresent()
                ? OptionalBox.empty()
                : OptionalBox.of(Boolean.valueOf(((FrameLayout) frameHolder.value).getVisibility() == 0));
        Object fallback = Boolean.FALSE;
        Object value = visible.value;
        return (Boolean) (value != null ? value : fallback);
    }

    @Override
    public final void load() {
        // Skips loading while the host frame is already visible.
        if (!isValid()) {
            OptionalBox stateHolder = ((SelfRenderAdAdapter) this.api.api).stateHolder;
            OptionalBox readyAd;
            if (!stateHolder.isPresent()) {
                readyAd = OptionalBox.empty();
            } else {
                g_2.k(stateHolder.value);
                isReady();
                readyAd = OptionalBox.empty();
            }
            Object ad = readyAd.value;
            Object adRequest = this.adRequest;
            if (ad != null) {
                g_2.k(ad);
                OptionalBox frameHolder = this.frameHolder;
                // A missing host frame is reported as CONTAINER_NULL. The ifPresent below then
                // does nothing.
                if (frameHolder.value == null) {
                    StateHolderC stateHolderC = (StateHolderC) adRequest;
                    InterstitialAdListener interstitialAdListener = (InterstitialAdListener) stateHolderC.state.value;
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onError(this.listener, AdError2.CONTAINER_NULL);
                    }
                }
                // The mode-0 binder clears the frame and attaches the reused ad container.
                frameHolder.ifPresent(new NativeViewBinder(this));
            }
            // An absent ready ad is reported as AD_NOT_READY, but only when a listener is set in
            // the StateHolderC slot.
            if (readyAd.value == null) {
                StateHolderC stateHolderC2 = (StateHolderC) adRequest;
                InterstitialAdListener interstitialAdListener2 = (InterstitialAdListener) stateHolderC2.state.value;
                if (interstitialAdListener2 != null) {
                    interstitialAdListener2.onError(this.listener, AdError2.AD_NOT_READY);
                }
            }
        }
    }

    @Override
    public final void destroy() {
        this.api.destroy();
    }

    @Override
    public final void onError(Ad listener, AdError2 event) {
        // Errors reach only the listener in the StateHolderC slot. When that slot is empty they
        // are dropped.
        StateHolderC stateHolderC = (StateHolderC) this.adRequest;
        InterstitialAdListener interstitialAdListener = (InterstitialAdListener) stateHolderC.state.value;
        if (interstitialAdListener != null) {
            interstitialAdListener.onError(this.listener, event);
        }
    }

    @Override
    public final StateHolderC getStateHolderC() {
        return (StateHolderC) this.adRequest;
    }
}

/*
 * Shows a self-render interstitial inside a host FrameLayout and forwards its events to the
 * InterstitialAdListener in the StateHolderA state slot. load() and show() do nothing while the
 * frame is visible. Otherwise they ask the adapter to load when it is not ready, or, once a
 * session is bound, pass the frame to a NativeViewBinder that fills and shows the container. The
 * session then reports back through the NativeViewListener methods, and onClosed() empties and
 * hides the frame so that a later load() can show again. destroy() goes to the proxy.
 */
package ads.view;

import norrelia.OptionalBox;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import ad.api.InterstitialAdApi;
import ad.core.AdError2;
import ad.session.ErrorInfo;
import ad.session.NativeViewListener;
import ads.task.InterstitialAdListener;
import ads2.Ad;
import ads2.AdEventConfig;
import app.ads.adapter.SelfRenderAdApi;
import java.util.Objects;
import app.view.StateHolderA;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;

/**
 * Interstitial drawn into a host FrameLayout held in frameHolder. adRequest must be a
 * StateHolderA.
 */
public final class NativeFullscreenAd extends BaseAdView implements InterstitialAdApi, NativeViewListener {
    /**
     * Must hold a box before isValid(), load(), show() or onClosed() runs, because they
     * dereference it directly; the box's FrameLayout is the host.
     */
    public OptionalBox frameHolder;
    /**
     * The container is inflated on the first bind and reused by the later ones.
     */
    public SelfRenderAdContainer container2;

    public NativeFullscreenAd(Activity activity, MapWrapper map, AdEventConfig params, Ad ad) {
        super(activity, map, params, ad);
    }

    @Override
    public final boolean isValid() {
        OptionalBox frameHolder = this.frameHolder;
        // Example: a frame set to GONE gives Boolean false, and an empty box gives no value, which
        // falls back to FALSE; only a VISIBLE frame gives true.
        OptionalBox visible = !frameHolder.isPresent()
                ? OptionalBox.empty()
                : OptionalBox.of(Boolean.valueOf(((FrameLayout) frameHolder.value).getVisibility() == View.VISIBLE));
        Object fallback = Boolean.FALSE;
        Object value = visible.value;
        return (Boolean) (value != null ? value : fallback);
    }

    @Override
    public final void load() {
        // A visible frame means an ad is already showing, so the call does nothing.
        if (!isValid()) {
            // As an interstitial, load() first requests the ad data; once it is bound, it shows.
            if (!this.api.api.isReady()) {
                ((SelfRenderAdApi) this.api.api).loadAd();
                return;
            }
            // Reached only when the adapter reports ready; an empty boundView still ends in
            // AD_NOT_READY below.
            OptionalBox stateHolder = ((SelfRenderAdApi) this.api.api).boundView;
            OptionalBox readyAd;
            if (!stateHolder.isPresent()) {
                readyAd = OptionalBox.empty();
            } else {
                Objects.requireNonNull(stateHolder.value);
                isReady();
                readyAd = stateHolder;
            }
            Object ad = readyAd.value;
            Object adRequest = this.adRequest;
            if (ad != null) {
                Objects.requireNonNull(ad);
                OptionalBox frameHolder = this.frameHolder;
                // An empty frame box reports CONTAINER_NULL, and the ifPresent below then binds
                // nothing.
                if (frameHolder.value == null) {
                    StateHolderA stateHolderC = (StateHolderA) adRequest;
                    InterstitialAdListener interstitialAdListener = (InterstitialAdListener) stateHolderC.state.value;
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onError(this.listener, AdError2.CONTAINER_NULL);
                    }
                }
                // The kind-0 binder receives the FrameLayout, prepares the container, and hands it
                // to a second binder that fills it.
                frameHolder.ifPresent(new NativeViewBinder(this));
            }
            // An absent ready ad is reported as AD_NOT_READY, but only when a listener is set in
            // the StateHolderA slot.
            if (readyAd.value == null) {
                StateHolderA stateHolderC2 = (StateHolderA) adRequest;
                InterstitialAdListener interstitialAdListener2 = (InterstitialAdListener) stateHolderC2.state.value;
                if (interstitialAdListener2 != null) {
                    interstitialAdListener2.onError(this.listener, AdError2.AD_NOT_READY);
                }
            }
        }
    }

    @Override
    public final void destroy() {
        // Unlike the banner's destroy(), this one goes to the proxy.
        this.api.destroy();
    }

    /**
     * Self-render views show in load(), as the native verbs go.
     */
    @Override
    public final void show() {
        load();
    }

    @Override
    public final void onError(Ad listener, AdError2 event) {
        // Errors reach only the listener in the StateHolderA slot. When that slot is empty they
        // are dropped.
        StateHolderA stateHolderC = (StateHolderA) this.adRequest;
        InterstitialAdListener interstitialAdListener = (InterstitialAdListener) stateHolderC.state.value;
        if (interstitialAdListener != null) {
            interstitialAdListener.onError(this.listener, event);
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        InterstitialAdListener interstitialAdListener = (InterstitialAdListener) ((StateHolderA) this.adRequest).state.value;
        if (interstitialAdListener != null) {
            interstitialAdListener.onAdLoaded(this.listener);
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        InterstitialAdListener interstitialAdListener = (InterstitialAdListener) ((StateHolderA) this.adRequest).state.value;
        if (interstitialAdListener != null) {
            interstitialAdListener.onAdClicked(this.listener);
        }
    }

    /** The bound session's show events (NativeViewBinder attaches it with this listener). */
    @Override
    public final void onShown(View view) {
        InterstitialAdListener interstitialAdListener = (InterstitialAdListener) ((StateHolderA) this.adRequest).state.value;
        if (interstitialAdListener != null) {
            interstitialAdListener.onDisplayed(this.listener);
        }
    }

    @Override
    public final void onClick() {
        onAdClicked(this.listener);
    }

    @Override
    public final void onClosed() {
        // Hiding the frame makes isValid() false again, so a later load() can show a new ad.
        FrameLayout frame = (FrameLayout) this.frameHolder.value;
        frame.removeAllViews();
        frame.setVisibility(View.GONE);
        InterstitialAdListener interstitialAdListener = (InterstitialAdListener) ((StateHolderA) this.adRequest).state.value;
        if (interstitialAdListener != null) {
            interstitialAdListener.onDismissed(this.listener);
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onError(ErrorInfo error) {
        // The code and message become an AdError2, which then takes the same route as the other
        // errors.
        onError(this.listener, VivoAdLoader.buildVivoAdError(error.code, error.message));
    }

    @Override
    public final StateHolderA getInterstitialState() {
        return (StateHolderA) this.adRequest;
    }
}

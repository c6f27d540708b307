/*
 * Shared base for the self-render ad views. The constructor wraps the factory's self-render
 * adapter in a ProxyAd, points the adapter's listener pair back at this object so its callbacks
 * arrive in the subclass's AdListener methods, and builds a pulse animation that has no target
 * yet. Subclasses reach the adapter through api.api, cast adRequest to their state holder, and use
 * inflateContainer to turn a layout into a SelfRenderAdContainer; the view binder later retargets
 * the pulse.
 */
package ads.view;

import norrelia.OptionalBox;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.obvavo.ads.AdType;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import ad.api.SelfRenderAdApi;
import ad.core.AdLoaderFactory;
import ad.listener.AdListener;
import ads2.Ad;
import ads2.AdEventConfig;
import ads2.ProxyAd;
import app.view.PairHolder;

public abstract class BaseAdView implements Ad, AdListener {
    public final Activity activity;
    public final MapWrapper config;
    public final ProxyAd api;
    public final AnimatorSet pulseAnimator;
    /**
     * Starts empty; the subclasses and the view binder store the inflated SelfRenderAdContainer
     * here.
     */
    public final OptionalBox container = OptionalBox.empty();
    /**
     * Held as Object; the subclasses cast it to StateHolderA and read their event listener from
     * its state slot.
     */
    public final Object adRequest;
    public final Ad listener;
    /** MultiCallback's name for listener. */
    public final Ad ad;

    public BaseAdView(Activity activity, MapWrapper config, AdEventConfig adRequest, Ad listener) {
        this.activity = activity;
        this.config = config;
        this.adRequest = adRequest;
        this.listener = listener;
        this.ad = listener;
        ProxyAd proxyAd = new ProxyAd();
        SelfRenderAdApi createSelfRenderAdApi = AdLoaderFactory.getAdapter().createSelfRenderAdApi(activity, config, proxyAd);
        // The proxy is created first and handed to the factory, then given the adapter the factory
        // produced, so proxy and adapter refer to each other.
        proxyAd.api = createSelfRenderAdApi;
        this.api = proxyAd;
        // This assumes the factory returns an app.ads.adapter.SelfRenderAdApi. Both state slots of
        // its pair point back to this view, so adapter callbacks land here.
        PairHolder pairHolder = (PairHolder) ((app.ads.adapter.SelfRenderAdApi) createSelfRenderAdApi).listener;
        pairHolder.primary.value = this;
        pairHolder.secondary.value = this;
        // endless pulse, later attached to the call-to-action container
        AnimatorSet animatorSet = new AnimatorSet();
        // Each animator scales from 1.0 to 1.2 and back. The set's 1500 ms duration applies to
        // both, so one pulse takes 1.5 s, and the repeat count of -1 (ValueAnimator.INFINITE)
        // makes it repeat without end.
        ValueAnimator ofFloat = ObjectAnimator.ofFloat(null, "scaleX", 1.0f, 1.2f, 1.0f);
        ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(null, "scaleY", 1.0f, 1.2f, 1.0f);
        ofFloat.setRepeatCount(-1);
        ofFloat2.setRepeatCount(-1);
        animatorSet.setDuration(1500L);
        animatorSet.play(ofFloat).with(ofFloat2);
        this.pulseAnimator = animatorSet;
    }

    public final SelfRenderAdContainer inflateContainer(int resource) {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // Inflated with no parent. The result is null, not an exception, when the layout's root is
        // not a SelfRenderAdContainer, so callers must check for null.
        OptionalBox inflated = OptionalBox.of(layoutInflater.inflate(resource, null));
        OptionalBox containerBox;
        if (!inflated.isPresent()) {
            containerBox = OptionalBox.empty();
        } else {
            View view = (View) inflated.value;
            containerBox = OptionalBox.of(view instanceof SelfRenderAdContainer ? (SelfRenderAdContainer) view : null);
        }
        return (SelfRenderAdContainer) containerBox.value;
    }

    @Override
    public final AdType getAdType() {
        // NATIVE_INTERS_AD is the default passed to opt for a config that has no "adType" entry.
        return (AdType) this.config.opt("adType", AdType.NATIVE_INTERS_AD);
    }

    @Override
    public final String getPlacementId() {
        return this.api.getPlacementId();
    }

    @Override
    public final boolean isReady() {
        this.api.isReady();
        return false;
    }
}

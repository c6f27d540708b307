/*
 * Renders a self-render ad into a BannerAdView and forwards its events. destroy() asks the adapter
 * to load; the adapter's onAdLoaded then reads the bound NativeSession, inflates the banner
 * layout, adds it to the banner and attaches the session with this object as its
 * NativeViewListener, so the session's show, click, close and error events come back here. Each
 * event goes, with the wrapped listener, to the AdEventReporter in the StateHolderA state slot,
 * and is dropped when that slot is empty. show() and onClosed() both close the session and empty
 * the banner.
 */
package ads.view;

import android.app.Activity;
import android.view.View;

import com.obvavo.core.tool.MapWrapper;

import ad.api.BannerAdApi;
import ad.core.AdError2;
import ad.session.ErrorInfo;
import ad.session.NativeSession;
import ad.session.NativeViewListener;
import ads.task.AdEventReporter;
import ads2.Ad;
import ads2.AdEventConfig;
import ads2.BannerAdView;
import app.ads.adapter.SelfRenderAdApi;
import java.util.Objects;
import app.view.StateHolderA;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;

public final class NativeBannerAd extends BaseAdView implements BannerAdApi, NativeViewListener {
    public NativeBannerAd(Activity activity, MapWrapper config, AdEventConfig adRequest, Ad listener) {
        super(activity, config, adRequest, listener);
    }

    @Override
    public final void show() {
        // This is the session the adapter bound on load; it is null before a load and after a
        // previous close.
        Object loadedAd = ((SelfRenderAdApi) api.api).boundView.value;
        if (loadedAd != null) {
            // boundView is cleared before sendClose. If closing re-enters show() through
            // onClosed(), the second pass finds no ad and sends no second close.
            Objects.requireNonNull(loadedAd);
            // A loaded ad is closed through its session first; the banner is then taken down.
            ((SelfRenderAdApi) api.api).boundView.value = null;
            ((NativeSession) loadedAd).sendClose();
        }
        ((BannerAdView) listener).removeAllViews();
        // The banner is emptied and onAdClosed is reported even when no ad was loaded.
        StateHolderA origin = (StateHolderA) adRequest;
        AdEventReporter eventReporter = (AdEventReporter) origin.state.value;
        if (eventReporter != null) {
            eventReporter.onAdClosed(listener);
        }
    }

    @Override
    public final void destroy() {
        // Banner verbs: destroy() requests the ad data, show() takes the banner down.
        ((SelfRenderAdApi) api.api).loadAd();
    }

    @Override
    public final void onError(Ad listener, AdError2 event) {
        StateHolderA origin = (StateHolderA) adRequest;
        AdEventReporter eventReporter = (AdEventReporter) origin.state.value;
        if (eventReporter != null) {
            // The wrapped listener is reported, not the Ad passed in.
            eventReporter.onError(this.listener, event);
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The loaded ad data is drawn into the banner: the session's media in native_banner_v31,
        // handed back to the session with its close view, which shows it there.
        NativeSession session = (NativeSession) ((SelfRenderAdApi) api.api).boundView.value;
        SelfRenderAdContainer root = inflateContainer(R.layout.native_banner_v31);
        container.value = root;
        View media = session.getMediaView();
        if (media != null) {
            // Index 0 puts the media first in the container's child order, ahead of the inflated
            // layout's own children.
            root.addView(media, 0);
        }
        ((BannerAdView) listener).addView(root);
        // The session receives the root, a one-element list of clickable views and the
        // native_close view, in that order, all before attachContainer and attach run.
        session.listener.invoke(167168907, root);
        session.listener.invoke(-2030463623, java.util.Collections.singletonList(root));
        session.listener.invoke(1944544939, root.findViewById(R.id.native_close));
        session.attachContainer((BannerAdView) listener);
        session.attach(activity, this);
        AdEventReporter eventReporter = (AdEventReporter) ((StateHolderA) adRequest).state.value;
        if (eventReporter != null) {
            eventReporter.onAdLoaded(this.listener);
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdEventReporter eventReporter = (AdEventReporter) ((StateHolderA) adRequest).state.value;
        if (eventReporter != null) {
            eventReporter.onAdClicked(this.listener);
        }
    }

    @Override
    public final void onShown(View view) {
        AdEventReporter eventReporter = (AdEventReporter) ((StateHolderA) adRequest).state.value;
        if (eventReporter != null) {
            eventReporter.onAdShown(this.listener);
        }
    }

    @Override
    public final void onClick() {
        onAdClicked(this.listener);
    }

    /** A closed ad takes the banner down as show() does. */
    @Override
    public final void onClosed() {
        show();
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onError(ErrorInfo error) {
        // The session's code and message become an AdError2, which then takes the same route as
        // adapter errors.
        onError(this.listener, VivoAdLoader.buildVivoAdError(error.code, error.message));
    }

    @Override
    public final StateHolderA getBannerState() {
        return (StateHolderA) this.adRequest;
    }
}

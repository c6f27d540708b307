package ads.view;

import android.app.Activity;

import com.obvavo.core.tool.MapWrapper;

import ad.api.BannerAdApi;
import ad.core.AdError2;
import ads.task.AdEventReporter;
import ads2.Ad;
import ads2.AdEventConfig;
import ads2.BannerAdView;
import app.ads.adapter.SelfRenderAdApi;
import java.util.Objects;
import app.view.StateHolderA;

/**
 * Self-render ad shown as a banner. The listener is cast to BannerAdView and adRequest to
 * StateHolderA, so callers must pass those types.
 */
public final class NativeInterstitialAd extends BaseAdView implements BannerAdApi {
    public NativeInterstitialAd(Activity activity, MapWrapper config, AdEventConfig adRequest, Ad listener) {
        super(activity, config, adRequest, listener);
    }

    @Override
    public final void show() {
        Object loadedAd = ((SelfRenderAdApi) api.api).boundView.value;
        if (loadedAd != null) {
            Objects.requireNonNull(loadedAd);
            throw null;
        }
        ((BannerAdView) listener).removeAllViews();
        // The reporter slot can be empty. Close events are then dropped without any error.
        StateHolderA origin = (StateHolderA) adRequest;
        AdEventReporter eventReporter = (AdEventReporter) origin.state.value;
        if (eventReporter != null) {
            eventReporter.onAdClosed(listener);
        }
    }

    @Override
    public final void destroy() {
        api.destroy();
    }

    @Override
    public final void onError(Ad listener, AdError2 event) {
        // Errors reach only the reporter in the StateHolderA slot. With no reporter set, nothing
        // is reported.
        StateHolderA origin = (StateHolderA) adRequest;
        AdEventReporter eventReporter = (AdEventReporter) origin.state.value;
        if (eventReporter != null) {
            eventReporter.onError(this.listener, event);
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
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
    public final StateHolderA getBannerState() {
        return (StateHolderA) this.adRequest;
    }
}

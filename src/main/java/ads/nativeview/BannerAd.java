/*
 * Native template banner ad that turns session callbacks into AdEventReporter calls on the
 * listener state and keeps the banner view in step with the session. onLoaded stores the session
 * through BaseAd. It then attaches the session to the banner view at once if the view is already
 * on screen, or defers this through an attach listener. Click, error and close all tear down
 * through show(), and load and show outcomes go to the loader. After each failure loaded is
 * cleared, so requestAd can start a new load.
 */
package ads.nativeview;

import android.app.Activity;
import android.view.View;

import ad.api.BannerAdApi;
import ad.session.ActivitySession;
import ad.session.ErrorInfo;
import ads.task.AdEventReporter;
import ads2.Ad;
import ads2.AdEventConfig;
import ads2.BannerAdView;
import app.view.StateHolderA;

import com.obvavo.core.tool.MapWrapper;

import java.util.Objects;

public final class BannerAd extends BaseAd implements BannerAdApi {
    /** The banner view (MultiCallback's name for ad). */
    public final Ad adView = ad;

    @Override
    public final StateHolderA getBannerState() {
        // The listener is cast to StateHolderA here and in each callback below, so any other
        // listener type throws ClassCastException.
        return (StateHolderA) this.listener;
    }

    /**
     * Closes the current session, if any, and empties the banner view. onClick, onError and
     * onClosed call this to tear down.
     */
    @Override
    public final void show() {
        Object obj = this.sessionBox.value;
        if (obj != null) {
            ((ActivitySession) obj).sendClose();
        }
        ((BannerAdView) this.ad).removeAllViews();
    }

    @Override
    public final void onClick() {
        this.loader.recordShow();
        this.closed = false;
        Object obj = ((StateHolderA) this.listener).state.value;
        if (obj != null) {
            ((AdEventReporter) obj).onAdClicked(this.ad);
        }
        show();
    }

    @Override
    public final void onLoadFailed(ErrorInfo errorInfo) {
        this.loader.reportLoad(errorInfo);
        // Clearing loaded lets the next requestAd start a fresh load, because requestAd only
        // proceeds while loaded is false.
        this.loaded.set(false);
        this.closed = false;
        ((StateHolderA) this.listener).state.ifPresent(new AdErrorAction(this, errorInfo, 1));
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.loader.reportShow(errorInfo);
        this.loaded.set(false);
        this.closed = false;
        // Teardown runs before the error is reported, so the reporter sees an already emptied
        // banner view.
        show();
        ((StateHolderA) this.listener).state.ifPresent(new AdErrorAction(this, errorInfo, 0));
    }

    public BannerAd(Activity context, MapWrapper attr, Ad ad, AdEventConfig eventConfig) {
        super(context, attr, ad, eventConfig);
    }

    @Override
    public final void onLoaded(ActivitySession activitySession) {
        super.onLoaded(activitySession);
        StateHolderA stateHolderA = (StateHolderA) this.listener;
        stateHolderA.state.ifPresent(new AdEventAction(this, 0));
        // The loaded event is reported before readiness is checked, so a listener can receive
        // onAdLoaded followed by an AD_NOT_READY error.
        if (isReady()) {
            View bannerAdView = (BannerAdView) this.ad;
            if (bannerAdView.isAttachedToWindow()) {
                ((BannerAdView) this.ad).removeAllViews();
                // Old content was just cleared, so AdEventAction type 2 adds its new container to
                // an empty banner view.
                AdEventAction adEventAction = new AdEventAction(this, 2);
                this.sessionBox.ifPresent(adEventAction);
                Objects.toString(getAdType());
                return;
            }
            Objects.toString(getAdType());
            // attach the session once the banner view is on screen
            bannerAdView.addOnAttachStateChangeListener(new AttachStateListener(this));
            return;
        }
        stateHolderA.state.ifPresent(new AdEventAction(this, 1));
    }

    @Override
    public final void onShown(View view) {
        this.loader.reportShowWithoutResult(this.price);
        this.closed = false;
        Object obj = ((StateHolderA) this.listener).state.value;
        if (obj != null) {
            ((AdEventReporter) obj).onAdShown(this.ad);
        }
    }

    @Override
    public final void onClosed() {
        this.loader.getClass();
        this.closed = false;
        show();
        Object obj = ((StateHolderA) this.listener).state.value;
        if (obj != null) {
            ((AdEventReporter) obj).onAdClosed(this.ad);
        }
    }
}

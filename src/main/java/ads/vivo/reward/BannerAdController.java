/*
 * Drives one banner through the ad plugin: load builds a fresh reporter and dispatches a request
 * whose events arrive on a BannerAdListener, and reset closes the held session and clears the view
 * and flags. The loaded and closed flags, loader, price and adHolder are shared with that
 * listener, which reads and clears them as events arrive.
 */
package ads.vivo.reward;

import norrelia.MainThreadPoster;
import norrelia.OptionalBox;

import agreement.RunnableTask;

import ad.api.BannerAdApi;

import app.ads2.BaseAdController;

import ad.report.AdReporter;

import ad.session.BannerSession;
import ad.session.ForwardingRewardCallback;
import ad.session.ReportingHandler;

import ads2.Ad;
import ads2.AdEventConfig;
import ads2.BannerAdView;

import ads3.AdManager;

import android.app.Activity;


import app.view.StateHolderA;

import apk.util.PluginReporter;

import com.obvavo.ads.adTools.conf.PlacementInfo;
import com.obvavo.core.tool.MapWrapper;

import dispatch.EventDispatcher;

/**
 * Banner controller. The loaded session lives in adHolder and its content is placed in the
 * BannerAdView ad.
 */
public final class BannerAdController extends BaseAdController implements BannerAdApi {

    public BannerAdController(Activity owner, MapWrapper attributes, Ad ad, AdEventConfig eventConfig) {
        super(owner, attributes, ad, eventConfig);
    }

    @Override
    public final StateHolderA getBannerState() {
        // Requires the base's listener to be a StateHolderA; BannerAdListener makes the same cast
        // in its constructor.
        return (StateHolderA) listener;
    }

    public final void postMainThreadTask() {
        // The task is posted, not run here; BannerAdListener posts it before resetting on a show
        // failure, click or close.
        MainThreadPoster.post(new RunnableTask(this, 1));
    }

    public final void load() {
        // loaded blocks overlapping requests. It is set before dispatch and cleared by the failure
        // handlers and by reset().
        if (!loaded.get()) {
            loaded.set(true);
            AdManager adManager = AdManager.Companion.getInstance();
            PlacementInfo placementInfo = adManager.getPlacementInfo(getPlacementId());
            // Each load replaces loader, and the listener reads controller.loader when an event
            // arrives, so events report through the reporter of the latest load.
            loader = new AdReporter(false, placementInfo);
            // The network's ad unit id comes with the placement info.
            String adId = placementInfo.getSdkPlacementId();
            BannerAdListener listener = new BannerAdListener(this);
            ForwardingRewardCallback callback = new ForwardingRewardCallback(adId);
            PluginReporter handler = new PluginReporter(listener, 7);
            // The load is requested through the dispatcher, and its results arrive on the new
            // BannerAdListener.
            EventDispatcher.dispatch(new ReportingHandler(handler, 38739983, callback));
        }
    }

    /**
     * Banner verbs as the wrappers use them: destroy() requests a banner, show() takes it down.
     */
    @Override
    public final void destroy() {
        load();
    }

    @Override
    public final void show() {
        reset();
    }

    /**
     * Returns the controller to the unloaded state. With no session present, destroy is skipped
     * and the rest still runs.
     */
    public final void reset() {
        OptionalBox adHolder = this.adHolder;
        // Only a present session gets sendClose; the rest runs either way, so reset on an empty
        // controller just clears the view and flags.
        if (adHolder.value != null) {
            ((BannerSession) adHolder.value).sendClose();
        }
        adHolder.value = null;
        ((BannerAdView) ad).removeAllViews();
        loaded.set(false);
        closed = false;
        adHolder.value = null;
        listenerHolder.value = null;
    }
}

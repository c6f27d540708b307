/*
 * Drives one interstitial ad. load() marks a request in flight, builds an AdReporter for the
 * configured placement and dispatches the request. InterstitialAdListener instances then write the
 * results back into this controller's fields: adHolder, price, loaded, closed and shown. show()
 * can act only after onLoaded has put a session into adHolder, and it binds a fresh listener to
 * that session for display events.
 */
package ads.vivo.interstitial;

import norrelia.OptionalBox;

import app.ads2.BaseAdController;

import ad.report.AdReporter;

import ad.api.InterstitialAdApi;

import ad.session.AdSessionBase;
import ad.session.ForwardingRewardCallback;
import ad.session.InterstitialSession;
import ad.session.ReportingHandler;

import ads2.InterstitialAdWrapper;

import ads3.AdManager;

import android.app.Activity;


import app.view.StateHolderA;

import apk.util.PluginReporter;

import com.obvavo.ads.AdType;
import com.obvavo.ads.adTools.conf.PlacementInfo;
import com.obvavo.core.tool.MapWrapper;

import dispatch.EventDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAdController extends BaseAdController implements InterstitialAdApi {

    /**
     * True from the shown event until close or destroy. isValid() reads it.
     */
    public final AtomicBoolean shown = new AtomicBoolean(false);

    /**
     * The StateHolderA passed up becomes the listener field, which getInterstitialState casts back
     * and whose state each InterstitialAdListener takes.
     */
    public InterstitialAdController(Activity owner, MapWrapper attributes, InterstitialAdWrapper ad) {
        super(owner, attributes, ad, new StateHolderA());
    }

    @Override
    public final StateHolderA getInterstitialState() {
        return (StateHolderA) listener;
    }

    @Override
    public final boolean isValid() {
        return shown.get();
    }

    /**
     * Does nothing when no session is held or the activity is finishing or destroyed. Otherwise it
     * applies engagement settings, hands the session the activity and attaches a listener wrapped
     * in a PluginReporter.
     */
    @Override
    public final void show() {
        Activity activity = this.activity;
        OptionalBox box = this.adHolder;
        OptionalBox event;
        // The loaded ad is only used while the activity is still alive
        if (!box.isPresent()) {
            event = OptionalBox.empty();
        } else {
            InterstitialSession session = (InterstitialSession) box.value;
            // A null inside the box makes the branch below skip, so a finishing activity gets the
            // same result as having no ad.
            event = OptionalBox.of(activity.isFinishing() || activity.isDestroyed() ? null : session);
        }
        if (event.value != null) {
            AdSessionBase instance = (InterstitialSession) event.value;
            AdManager adManager = AdManager.Companion.getInstance();
            // Reads "adMj" from config and falls back to false when it is absent.
            boolean movieMode = config.opt("adMj", Boolean.FALSE).booleanValue();
            adManager.applyEngagement(instance, movieMode, AdType.INTERSTITIAL_AD);
            InterstitialAdListener listener = new InterstitialAdListener(this);
            instance.params.putActivity(activity);
            instance.bindListener(new PluginReporter(listener, 14));
        }
    }

    @Override
    public final AdType getAdType() {
        return config.opt("adType", AdType.INTERSTITIAL_AD);
    }

    @Override
    public final void load() {
        // loaded stays true until onLoaded, onLoadFailed or onError resets it, so repeated calls
        // while a request is pending return at once.
        if (!loaded.get()) {
            InterstitialAdListener listener = new InterstitialAdListener(this);
            listenerHolder.value = listener;
            OptionalBox listenerHolder = this.listenerHolder;
            if (listenerHolder.value != null) {
                InterstitialAdListener listener2 = (InterstitialAdListener) listenerHolder.value;
                loaded.set(true);
                AdManager adManager = AdManager.Companion.getInstance();
                PlacementInfo placementInfo = adManager.getPlacementInfo(getPlacementId());
                // loader must be set before any listener callback runs, because each callback
                // reports through it.
                loader = new AdReporter(false, placementInfo);
                // The network's ad unit id comes with the placement info.
                String adId = placementInfo.getSdkPlacementId();
                InterstitialAdListener listener3 = new InterstitialAdListener(this);
                ForwardingRewardCallback callback = new ForwardingRewardCallback(adId);
                PluginReporter handler = new PluginReporter(listener3, 8);
                EventDispatcher.dispatch(new ReportingHandler(handler, 1779290127, callback));
            }
        }
    }
}

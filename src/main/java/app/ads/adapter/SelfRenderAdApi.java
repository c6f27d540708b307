/*
 * Loads a self-rendered native ad for a placement and tracks whether it can be shown. loadAd turns
 * the app placement id into the SDK placement id through AdManager and posts an async request with
 * this object as the ActivityListener. The SDK answers through onLoaded, which stores the session
 * and notifies the primary listener, or through onLoadFailed, which converts the error code and
 * message into a Vivo ad error for that listener. isReady depends on both a stored session and
 * that session's own readiness.
 */
package app.ads.adapter;

import android.app.Activity;

import ad.listener.AdListener;
import ad.session.ActivityListener;
import ad.session.ActivitySession;
import ad.session.ErrorInfo;
import ad.session.ForwardingRewardCallback;
import ads3.AdManager;
import apk.util.ApkUtils;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import ads2.BaseAd;
import ads2.ProxyAd;
import norrelia.OptionalBox;
import app.view.PairHolder;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

public final class SelfRenderAdApi extends BaseAd implements ad.api.SelfRenderAdApi, ActivityListener {
    /**
     * Starts empty; the loaded native session (the ad data) is put here by onLoaded.
     */
    public final OptionalBox boundView = OptionalBox.empty();

    public SelfRenderAdApi(Activity activity, MapWrapper wrapper, ProxyAd proxyAd) {
        // The listener holder is built before the BaseAd constructor runs, so this.listener is a
        // PairHolder from the start.
        super(activity, wrapper, proxyAd, newListenerHolder());
    }

    private static PairHolder newListenerHolder() {
        // Both listener slots start empty; only the primary slot is read in this class.
        PairHolder pairHolder = new PairHolder();
        pairHolder.primary = OptionalBox.empty();
        pairHolder.secondary = OptionalBox.empty();
        return pairHolder;
    }

    @Override
    public final AdType getAdType() {
        // Returns null when the config has no "adType" entry.
        return this.config.opt("adType", null);
    }

    @Override
    public final String getPlacementId() {
        // An absent "ad_placement_id" gives "", which is then used for the AdManager lookup in
        // loadAd.
        return this.config.opt("ad_placement_id", "");
    }

    /**
     * Requests a native session for the placement; the result comes to onLoaded / onLoadFailed.
     */
    public final void loadAd() {
        // Chain: app placement id, then AdManager placement info, then SDK placement id, which is
        // wrapped in a ForwardingRewardCallback and posted with this as the listener for the
        // result.
        ApkUtils.postAsyncCallback(new ForwardingRewardCallback(AdManager.Companion.getInstance().getPlacementInfo(getPlacementId()).getSdkPlacementId()), this);
    }

    @Override
    public final void onLoaded(ActivitySession session) {
        // The session is stored before the listener is told, so a listener that calls isReady from
        // onAdLoaded sees the new session.
        boundView.value = session;
        Object listener = ((PairHolder) this.listener).primary.value;
        if (listener != null) {
            ((AdListener) listener).onAdLoaded(this.ad);
        }
    }

    @Override
    public final void onLoadFailed(ErrorInfo error) {
        Object listener = ((PairHolder) this.listener).primary.value;
        if (listener != null) {
            ((AdListener) listener).onError(this.ad, VivoAdLoader.buildVivoAdError(error.code, error.message));
        }
    }

    @Override
    public final boolean isReady() {
        // The presence check comes first, so the cast and the isReady call only run when a session
        // is stored.
        return boundView.isPresent() && ((ActivitySession) boundView.value).isReady();
    }

    @Override
    public final void destroy() {
    }
}

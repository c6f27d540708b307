/*
 * Turns the show-time events of one loaded full-screen ad into reports, analytics and controller
 * calls. FullScreenAdRequest builds one instance per loaded session and binds it through a
 * PluginReporter. ValueCallback then calls onShown, onClick, onClosed followed by onDestroy,
 * onReward and onError. The shown and clicked flags let the analytics and controller calls of show
 * and click run once per instance, while the AdReporter calls placed before each guard run every
 * time. A show stores the session in the AdManager, where a later error closes and clears it.
 */
package ads3;

import com.obvavo.ads.ObvavoAds;

import ad.control.InterstitialAdController;
import ad.control.RewardVideoController;

import ad.report.AdEvent;
import ad.report.AdReporter;
import ad.report.AdSpaceReporter;

import ad.session.AdSessionBase;
import ad.session.ErrorInfo;
import ad.session.InterstitialListener;
import ad.session.InterstitialSession;
import ad.session.RewardEventListener;
import ad.session.RewardListener;


import stats.AdStatistics;

import tracking.PlacementTracker;

/**
 * One listener serves two session kinds selected by adType. With 0, ad and listener are cast to
 * the interstitial types; with any other value, to the reward types. A mismatched pair fails with
 * ClassCastException on its first event.
 */
public final class FullScreenAdListener implements RewardListener, RewardEventListener, InterstitialListener {

    /**
     * Every callback switches on this value; FullScreenAdRequest passes its own kind, 0 or 1.
     */
    public final int adType; // 0 为插屏广告, 其他为激励视频广告

    /**
     * The same AdReporter the request used for load results; it also gets the show price, the
     * close price and show errors.
     */
    public final AdReporter callback;

    /**
     * Both branches cast it to InterstitialSession to read its price, and onShown stores it in the
     * manager.
     */
    public final AdSessionBase ad; // 广告展示对象

    /**
     * Passed unchanged, together with placement, to every AdSpaceReporter and AdStatistics call.
     */
    public final String adId;

    /**
     * Also recorded in PlacementTracker, on the first show only.
     */
    public final String placement; // 投放位置

    /**
     * Cast to InterstitialAdController when adType is 0 and to RewardVideoController otherwise.
     * show() follows the first onShown, release() the first onClick, and load() every onError.
     */
    public final AdCallback listener; // 回调对象

    /**
     * Holds the last shown session for each kind: pendingAd for adType 0 and rewardSession
     * otherwise.
     */
    public final AdManager manager; // 广告管理对象

    /**
     * Set by the first onShown and never cleared, so a repeated show event reports its price but
     * skips analytics, show() and storing the session.
     */
    public boolean shown;

    /**
     * The same once-only guard, used by onClick.
     */
    public boolean clicked;

    /**
     * The type argument comes last but is stored in adType; FullScreenAdRequest passes its kind
     * here.
     */
    public FullScreenAdListener(AdReporter callback, AdSessionBase ad, String adId, String placement,
                            AdCallback listener, AdManager manager, int type) {
        this.adType = type;
        this.callback = callback;
        this.ad = ad;
        this.adId = adId;
        this.placement = placement;
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public void onShown() {
        switch (adType){
            case 0 /*插屏广告*/: {
                // The price is reported on every show, before the once-only guard.
                callback.reportShowWithoutResult(((InterstitialSession) ad).getPrice());
                // Example: a second onShown on the same instance gets here with shown true and
                // returns after only the price report.
                if (shown) return;
                shown = true;
                // Tagged with the user UUID read from the ObvavoAds singleton when the event
                // arrives.
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_SHOW, adId, placement, true);
                AdStatistics.getSharedInstance().reportAdShow(adId,placement);
                ((InterstitialAdController)listener).show();
                // Kept in manager.pendingAd so that a later onError can close this session.
                manager.pendingAd = (InterstitialSession) ad;

                // The placement is recorded only on the first show.
                PlacementTracker.getInstance().recordPlacement(placement);
                return;
            }
            default /*激励视频广告*/: {
                // Same flow as case 0, but the session goes to manager.rewardSession and
                // listener.show() runs before statistics.
                callback.reportShowWithoutResult(((InterstitialSession) ad).getPrice());
                if (shown) return;
                shown = true;
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_SHOW, adId, placement, true);
                ((RewardVideoController)listener).show();

                AdStatistics.getSharedInstance().reportAdShow(adId,placement);
                // Overwrites any session stored by an earlier show of this kind.
                manager.rewardSession = (InterstitialSession) ad;
                PlacementTracker.getInstance().recordPlacement(placement);
                return;
            }
        }
    }

    @Override
    public void onClosed() {
        switch (adType){
            case 0 /*插屏广告*/: {
                ((InterstitialSession) ad).getPrice();
                // AD_CLOSE is reported on every close, with no guard. ValueCallback.onClosed calls
                // onDestroy right after this method, and that call reports the close price.
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_CLOSE, adId, placement, true);
                return;
            }
            default /*激励视频广告*/: {
                ((InterstitialSession) ad).getPrice();
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_CLOSE, adId, placement, true);
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        switch (adType){
            case 0 /*插屏广告*/:
                // The close price is reported on every destroy, with no guard.
                double price1 = ((InterstitialSession) ad).getPrice();
                callback.reportClose(price1);
                return;
            default /*激励视频广告*/:
                double price2 = ((InterstitialSession) ad).getPrice();
                callback.reportClose(price2);
                return;
        }
    }

    @Override
    public void onClick() {
        switch (adType){
            case 0 /*插屏广告*/: {
                // recordShow runs on each click. Analytics and release() run only for the first
                // click.
                callback.recordShow();
                if (clicked) return;
                clicked = true;
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_CLICK, adId, placement, true);
                ((InterstitialAdController)listener).release();

                AdStatistics.getSharedInstance().reportAdClick(adId, placement);
                return;
            }
            default /*激励视频广告*/: {
                callback.recordShow();
                if (clicked) return;
                clicked = true;
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_CLICK, adId, placement, true);
                // Unlike the interstitial branch, statistics are recorded here before release().
                AdStatistics.getSharedInstance().reportAdClick(adId, placement);
                ((RewardVideoController)listener).release();
                return;
            }
        }
    }

    /**
     * Reward events are neither reported nor forwarded by this listener.
     */
    @Override
    public void onReward() {
        // do nothing
    }

    /**
     * Reached from ValueCallback.onFailed for a bound session. A failed load goes to
     * FullScreenAdRequest.onLoadFailed instead, before any instance exists.
     */
    @Override
    public void onError(ErrorInfo errInfo) {
        switch (adType){
            case 0 /*插屏广告*/: {
                // The error is reported as a failed show, and then the controller's load() starts
                // a new load.
                callback.reportShow(errInfo);
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_ERROR, adId, placement, true);
                ((InterstitialAdController)listener).load();

                // After reloading, any session kept from an earlier show is closed and the field
                // cleared. The null check makes repeated errors harmless.
                AdSessionBase adSessionBase = manager.pendingAd;
                if (adSessionBase != null){
                    adSessionBase.sendClose();
                }
                manager.pendingAd = null;
                return;
            }
            default /*激励视频广告*/: {
                callback.reportShow(errInfo);
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_ERROR, adId, placement, true);
                ((RewardVideoController)listener).load();

                // Mirrors the interstitial branch, using manager.rewardSession.
                AdSessionBase adSessionBase = manager.rewardSession;
                if (adSessionBase != null){
                    adSessionBase.sendClose();
                }
                manager.rewardSession = null;
                return;
            }
        }
    }
}

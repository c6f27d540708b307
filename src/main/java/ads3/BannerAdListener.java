/*
 * Links one banner session to reporting and to the scheduler's banner callback. The request
 * reporter hears every error, click, show and destroy; the ad-space log hears every error and
 * close but only the first show and click. The first show also reaches the callback and statistics
 * and stores the session in the manager. An error hands control back to the callback and runs the
 * container cleanup.
 */
package ads3;

import com.obvavo.ads.ObvavoAds;

import ad.control.BannerCallback;

import ad.report.AdEvent;
import ad.report.AdReporter;
import ad.report.AdSpaceReporter;

import ad.session.BannerSession;
import ad.session.ErrorInfo;
import ad.session.InterstitialListener;


import stats.AdStatistics;

/**
 * Routes one banner session's events to reporting. The shown and clicked flags make the show and
 * click side effects happen at most once per instance.
 */
public final class BannerAdListener implements InterstitialListener {
    public final AdReporter requestCallback;
    public final BannerSession ad;
    public final String adId;
    public final String placement;
    public final BannerCallback adView;
    public final AdManager holder;
    /**
     * The same ViewCleanupAction that ContainerAdRequest runs before attaching a banner to this
     * container.
     */
    public final ViewCleanupAction onFailed;
    /**
     * Both start false and nothing here clears them, so each guard passes once per listener.
     */
    public boolean shown;
    public boolean clicked;

    public BannerAdListener(AdReporter callback, BannerSession ad, String adId, String placement, BannerCallback adView,
                           AdManager holder, ViewCleanupAction onFailed) {
        this.requestCallback = callback;
        this.ad = ad;
        this.adId = adId;
        this.placement = placement;
        this.adView = adView;
        this.holder = holder;
        this.onFailed = onFailed;
    }

    @Override
    public void onError(ErrorInfo errInfo) {
        // There is no once-only guard here, so every error repeats the report, the adView.load()
        // and the cleanup action.
        requestCallback.reportShow(errInfo);
        AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_ERROR, adId, placement, true);
        // adView is the callback ContainerAdRequest was given, and load() is the same hand-back it
        // makes on a failed load.
        adView.load();
        onFailed.invoke();
    }

    @Override
    public void onClick() {
        // recordShow runs on every click, before the guard. Only the first click reaches
        // analytics.
        requestCallback.recordShow();
        if (clicked) return;
        clicked = true;
        AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_CLICK, adId, placement, true);
        AdStatistics.getSharedInstance().reportAdClick(adId, placement);
    }

    @Override
    public void onShown() {
        double price = ad.getPrice();
        // The price is reported on every show, repeats included. Everything after the guard runs
        // only once.
        requestCallback.reportShowWithoutResult(price);

        if (shown) return;
        shown = true;
        AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_SHOW, adId, placement, true);
        // A banner that errors before its first show leaves the manager's earlier bannerSession in
        // place, since the store below runs only here.
        adView.show();
        AdStatistics.getSharedInstance().reportAdShow(adId, placement);
        // The holder keeps the session that was shown.
        holder.bannerSession = ad;
    }

    @Override
    public void onClosed() {
        ad.getPrice();
        AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_CLOSE, adId, placement, true);
    }

    @Override
    public void onDestroy() {
        double price = ad.getPrice();
        // Destroy reports only the close price; the AD_CLOSE log comes from onClosed.
        requestCallback.reportClose(price);
    }
}

/*
 * Relays one native ad session's events to reporting services, the AdCallback hooks and the owning
 * AdManager. An error reports the failure, calls load on the callback and then runs the cleanup
 * action. Shows and clicks reach requestCallback on every event. The AD_SHOW and AD_CLICK state
 * reports, the statistics and the callbacks fire only once each, guarded by the shown and clicked
 * flags. The first show also stores the session in the slot, and destroy reports the close price.
 */
package ads3;

import android.widget.FrameLayout;

import ad.report.AdEvent;
import ad.report.AdReporter;
import ad.report.AdSpaceReporter;

import ad.session.ErrorInfo;
import ad.session.AdSessionBase;
import ad.session.NativeEventListener;


import com.obvavo.ads.ObvavoAds;

import stats.AdStatistics;

public final class NativeAdListener implements NativeEventListener {
    public final AdReporter requestCallback;

    public final AdSessionBase ad; // 广告展示对象

    public final String adId;

    public final String placement; // 投放位置

    public final AdCallback adView; // 回调对象
    public final FrameLayout container; // 广告容器

    public final AdManager slot; // 广告位管理对象

    public final ViewCleanupAction onFailed; // 失败回调

    /**
     * Set by the first onShown or onClick. Later events still reach requestCallback but skip the
     * one-time reports and callbacks.
     */
    public boolean shown;
    public boolean clicked;

    public NativeAdListener(AdReporter callback, AdSessionBase ad, String adId, String placement, AdCallback adView, FrameLayout container,
                     AdManager slot, ViewCleanupAction onFailed) {
        this.requestCallback = callback;
        this.ad = ad;
        this.adId = adId;
        this.placement = placement;
        this.adView = adView;
        this.container = container;
        this.slot = slot;
        this.onFailed = onFailed;
    }

    @Override
    public void onError(ErrorInfo errInfo) {
        requestCallback.reportShow(errInfo);
        AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_ERROR, adId, placement, true);
        adView.load();
        onFailed.invoke();
    }

    @Override
    public void onClick() {
        requestCallback.recordShow();
        // recordShow runs before this guard, so every click is recorded, repeats included.
        if (clicked) return;
        clicked = true;
        AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_CLICK, adId, placement, true);

        AdStatistics.getSharedInstance().reportAdClick(adId, placement);
        adView.release();
    }

    @Override
    public void onShown() {
        double price = ad.getPrice();
        requestCallback.reportShowWithoutResult(price);

        // The price is reported on every onShown, ahead of the once-only guard.
        if (shown) return;
        shown = true;
        AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_SHOW, adId, placement, true);
        adView.show();
        AdStatistics.getSharedInstance().reportAdShow(adId,placement);
        container.setClickable(true);
        // The slot takes this session only on its first show; onError does not set it.
        slot.adHolder = ad;
    }

    @Override
    public void onClosed() {
        ad.getPrice();
        // The AD_CLOSE state is reported here; the close price goes to requestCallback from
        // onDestroy instead.
        AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.Companion.getInstance().getUserUuid(), AdEvent.AD_CLOSE, adId, placement, true);
    }

    @Override
    public void onDestroy() {
        // The price is read at destroy time and passed to reportClose.
        double price = ad.getPrice();
        requestCallback.reportClose(price);
    }
}

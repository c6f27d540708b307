/*
 * Wraps a GDT UnifiedBannerADListener and passes each callback on to it when it is not null.
 * Exposure and click are also reported with placementId. Each report follows the forwarding and
 * runs even when no listener is wrapped.
 */
package com.ae.ads.proxy.listener;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.util.ReportUtil;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement. Forwards
 * every callback; exposure and click are also reported with type 12 (banner).
 */
public class BannerListenerWrapper implements UnifiedBannerADListener {
    public final UnifiedBannerADListener listener;
    public final String placementId;

    public BannerListenerWrapper(UnifiedBannerADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onNoAD(AdError error) {
        // A null listener is allowed; each callback then does only its report, if it has one.
        if (listener != null) {
            listener.onNoAD(error);
        }
    }

    @Override
    public void onADReceive() {
        if (listener != null) {
            listener.onADReceive();
        }
    }

    @Override
    public void onADExposure() {
        if (listener != null) {
            listener.onADExposure();
        }
        // The report runs after the wrapped listener returns, so an exception from that listener
        // skips it.
        ReportUtil.reportGdtAdExposure(placementId, 12);
    }

    @Override
    public void onADClosed() {
        if (listener != null) {
            listener.onADClosed();
        }
    }

    @Override
    public void onADClicked() {
        if (listener != null) {
            listener.onADClicked();
        }
        // Uses the same type value, 12, as the exposure report.
        ReportUtil.reportGdtAdClick(placementId, 12);
    }

    @Override
    public void onADLeftApplication() {
        if (listener != null) {
            listener.onADLeftApplication();
        }
    }
}

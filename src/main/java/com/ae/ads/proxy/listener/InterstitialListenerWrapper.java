/*
 * Relays the GDT SDK's unified interstitial callbacks, from receipt and video caching through
 * render, exposure, click and close, to an optional caller listener. Every method null-checks
 * listener before forwarding. The exposure and click callbacks then add a report under the stored
 * placement. Nothing changes after construction, so the wrapper can serve later loads of the same
 * placement.
 */
package com.ae.ads.proxy.listener;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.util.ReportUtil;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement. Forwards
 * every callback; exposure and click are also reported with type 13 (interstitial).
 */
public class InterstitialListenerWrapper implements UnifiedInterstitialADListener {
    /**
     * Null is allowed; the SDK callbacks are then dropped, except for the two reports.
     */
    public final UnifiedInterstitialADListener listener;
    public final String placementId;

    public InterstitialListenerWrapper(UnifiedInterstitialADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onADReceive() {
        if (listener != null) {
            listener.onADReceive();
        }
    }

    @Override
    public void onVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
    }

    @Override
    public void onADOpened() {
        if (listener != null) {
            listener.onADOpened();
        }
    }

    @Override
    public void onADExposure() {
        if (listener != null) {
            listener.onADExposure();
        }
        // Follows the caller's handler, so a throw there skips this report; the other eight
        // callbacks report nothing.
        ReportUtil.reportGdtAdExposure(placementId, 13);
    }

    @Override
    public void onADClicked() {
        if (listener != null) {
            listener.onADClicked();
        }
        // Same order as exposure: forward first, then report once per click.
        ReportUtil.reportGdtAdClick(placementId, 13);
    }

    @Override
    public void onADLeftApplication() {
        if (listener != null) {
            listener.onADLeftApplication();
        }
    }

    @Override
    public void onADClosed() {
        if (listener != null) {
            listener.onADClosed();
        }
    }

    @Override
    public void onRenderSuccess() {
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    @Override
    public void onRenderFail() {
        if (listener != null) {
            listener.onRenderFail();
        }
    }
}

/*
 * Relays the GDT SDK's splash callbacks to an optional caller listener and adds an exposure and a
 * click report under the stored placement. Forwarding always comes first in each method, and
 * listener may be null. The countdown tick and the expiry timestamp of onADLoaded pass through
 * unchanged; the wrapper keeps no timing state of its own.
 */
package com.ae.ads.proxy.listener;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.util.ReportUtil;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement. Forwards
 * every callback; exposure and click are also reported with type 7 (splash).
 */
public class SplashListenerWrapper implements SplashADListener {
    public final SplashADListener listener;
    public final String placementId;

    public SplashListenerWrapper(SplashADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onADDismissed() {
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
    }

    @Override
    public void onADPresent() {
        if (listener != null) {
            listener.onADPresent();
        }
    }

    @Override
    public void onADClicked() {
        if (listener != null) {
            listener.onADClicked();
        }
        // Runs even when no caller listener is set; dismissal and presentation are not reported.
        ReportUtil.reportGdtAdClick(placementId, 7);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onADTick(millisUntilFinished);
        }
    }

    @Override
    public void onADExposure() {
        if (listener != null) {
            listener.onADExposure();
        }
        ReportUtil.reportGdtAdExposure(placementId, 7);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        if (listener != null) {
            listener.onADLoaded(expireTimestamp);
        }
    }
}

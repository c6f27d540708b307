/*
 * Relays the GDT SDK's reward video callbacks (load, cache, show, expose, reward, click,
 * completion, close and error) to an optional caller listener. Each callback null-checks listener
 * before forwarding. onADExpose and onADClick then add a report under the stored placement. The
 * reward map is passed through as the SDK gives it.
 */
package com.ae.ads.proxy.listener;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.util.ReportUtil;

import java.util.Map;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement. Forwards
 * every callback; exposure and click are also reported with type 8 (reward video).
 */
public class RewardListenerWrapper implements RewardVideoADListener {
    /**
     * May be null; then only the two reports remain.
     */
    public final RewardVideoADListener listener;
    public final String placementId;

    public RewardListenerWrapper(RewardVideoADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onADLoad() {
        if (listener != null) {
            listener.onADLoad();
        }
    }

    @Override
    public void onVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    @Override
    public void onADShow() {
        if (listener != null) {
            listener.onADShow();
        }
    }

    @Override
    public void onADExpose() {
        if (listener != null) {
            listener.onADExpose();
        }
        // After forwarding, so an exception from the caller's onADExpose would stop this report.
        ReportUtil.reportGdtAdExposure(placementId, 8);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        if (listener != null) {
            listener.onReward(map);
        }
    }

    @Override
    public void onADClick() {
        if (listener != null) {
            listener.onADClick();
        }
        // Each SDK click call adds one report, repeats included.
        ReportUtil.reportGdtAdClick(placementId, 8);
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onADClose() {
        if (listener != null) {
            listener.onADClose();
        }
    }

    @Override
    public void onError(AdError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}

/*
 * Relays full-screen video callbacks to a caller's listener. Each load is reported with the
 * inherited app and position ids, and each non-null ad is wrapped in a FullScreenVideoAdWrapper
 * carrying those ids; errors and the no-argument cached signal pass through unchanged.
 */
package com.ae.i.k.t.a.listener;

import com.ae.ads.adapter.tt.wrapper.ad.FullScreenVideoAdWrapper;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.vivo.mobilead.util.ReportUtil;

public class FullScreenVideoAdListenerWrapper extends AdListenerBase implements TTAdNative.FullScreenVideoAdListener {

    private TTAdNative.FullScreenVideoAdListener listener;

    public FullScreenVideoAdListenerWrapper(TTAdNative.FullScreenVideoAdListener listener, String appId, int posId) {
        super(appId, posId);
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        if (this.listener != null) {
            this.listener.onError(code, message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Reported even when the ad is null or no listener is set.
        ReportUtil.reportTTAdResponse(appId, posId);
        if (this.listener != null) {
            this.listener.onFullScreenVideoAdLoad(ttFullScreenVideoAd == null ? null : new FullScreenVideoAdWrapper(ttFullScreenVideoAd, appId, posId));
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        if (this.listener != null) {
            this.listener.onFullScreenVideoCached();
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (this.listener != null) {
            // A new wrapper is built here rather than reused from the load callback, so the caller
            // may get two distinct wrapper objects for one underlying ad.
            this.listener.onFullScreenVideoCached(ttFullScreenVideoAd == null ? null : new FullScreenVideoAdWrapper(ttFullScreenVideoAd, appId, posId));
        }
    }
}

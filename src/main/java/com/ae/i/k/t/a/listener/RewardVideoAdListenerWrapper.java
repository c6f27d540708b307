/*
 * Relays rewarded video callbacks to a caller's listener. Each load is reported with the inherited
 * ids, and each non-null ad is wrapped in a RewardVideoAdWrapper carrying them; errors and the
 * no-argument cached signal pass through unchanged.
 */
package com.ae.i.k.t.a.listener;

import com.ae.ads.adapter.tt.wrapper.ad.RewardVideoAdWrapper;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vivo.mobilead.util.ReportUtil;

public class RewardVideoAdListenerWrapper extends AdListenerBase implements TTAdNative.RewardVideoAdListener {

    private TTAdNative.RewardVideoAdListener listener;

    public RewardVideoAdListenerWrapper(TTAdNative.RewardVideoAdListener listener, String appId, int posId) {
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
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Reported even when the ad is null or no listener is set.
        ReportUtil.reportTTAdResponse(appId, posId);
        if (this.listener != null) {
            this.listener.onRewardVideoAdLoad(ttRewardVideoAd == null ? null : new RewardVideoAdWrapper(ttRewardVideoAd, appId, posId));
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (this.listener != null) {
            this.listener.onRewardVideoCached();
        }
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        if (this.listener != null) {
            // A new wrapper is built on each call, so this object differs from the one passed to
            // onRewardVideoAdLoad for the same ad.
            this.listener.onRewardVideoCached(ttRewardVideoAd == null ? null : new RewardVideoAdWrapper(ttRewardVideoAd, appId, posId));
        }
    }
}

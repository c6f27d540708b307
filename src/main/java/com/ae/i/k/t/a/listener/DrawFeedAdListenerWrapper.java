/*
 * Relays draw-feed ad callbacks to a caller's listener. Each load is reported with the inherited
 * app and position ids, each ad is wrapped in a DrawFeedAdWrapper carrying the same ids, and the
 * new list is forwarded; errors pass through unchanged.
 */
package com.ae.i.k.t.a.listener;

import com.ae.ads.adapter.tt.wrapper.ad.DrawFeedAdWrapper;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.vivo.mobilead.util.ReportUtil;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedAdListenerWrapper extends AdListenerBase implements TTAdNative.DrawFeedAdListener {

    private TTAdNative.DrawFeedAdListener listener;

    public DrawFeedAdListenerWrapper(TTAdNative.DrawFeedAdListener listener, String appId, int posId) {
        super(appId, posId);
        this.listener = listener;
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        // Reported before any checks, so a null or empty list, or a missing listener, still counts
        // as a response.
        ReportUtil.reportTTAdResponse(appId, posId);
        List<TTDrawFeedAd> data = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTDrawFeedAd drawFeedAd : list) {
                // Null entries stay null to keep positions, so [ad, null] is forwarded as
                // [wrapper, null].
                data.add(drawFeedAd == null ? null : new DrawFeedAdWrapper(drawFeedAd, appId, posId));
            }
        }
        if (listener != null) {
            listener.onDrawFeedAdLoad(data);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (this.listener != null) {
            this.listener.onError(code, message);
        }
    }
}

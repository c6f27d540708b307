/*
 * Relays feed ad callbacks to a caller's listener. A load is reported with the inherited ids, and
 * each ad is replaced by a FeedAdWrapper carrying those ids before the list is forwarded; errors
 * pass through unchanged.
 */
package com.ae.i.k.t.a.listener;

import com.ae.ads.adapter.tt.wrapper.ad.FeedAdWrapper;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.vivo.mobilead.util.ReportUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedAdListenerWrapper extends AdListenerBase implements TTAdNative.FeedAdListener {

    private TTAdNative.FeedAdListener listener;

    public FeedAdListenerWrapper(TTAdNative.FeedAdListener listener, String appId, int posId) {
        super(appId, posId);
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // Reporting comes first, so even an empty load or a null listener is reported.
        ReportUtil.reportTTAdResponse(appId, posId);
        // A new list is always forwarded, so a null input reaches the caller as an empty list.
        List<TTFeedAd> data = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTFeedAd ttFeedAd : list) {
                data.add(ttFeedAd == null ? null : new FeedAdWrapper(ttFeedAd, appId, posId));
            }
        }
        if (listener != null) {
            listener.onFeedAdLoad(data);
        }
    }
}

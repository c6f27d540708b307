/*
 * Relays native express ad callbacks to a caller's listener. Loads are reported with the inherited
 * app and position ids, each ad is wrapped in a NativeExpressAdWrapper with those ids, and the
 * rebuilt list is forwarded; errors pass through.
 */
package com.ae.i.k.t.a.listener;

import com.ae.ads.adapter.tt.wrapper.ad.NativeExpressAdWrapper;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.util.ReportUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdListenerWrapper extends AdListenerBase implements TTAdNative.NativeExpressAdListener {

    private TTAdNative.NativeExpressAdListener listener;

    public NativeExpressAdListenerWrapper(TTAdNative.NativeExpressAdListener listener, String appId, int posId) {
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
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Reported before the null checks, so empty or null loads are still reported.
        ReportUtil.reportTTAdResponse(appId, posId);
        List<TTNativeExpressAd> data = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTNativeExpressAd ttNativeExpressAd : list) {
                // e.g. [ad, null] from the SDK reaches the caller as [wrapper, null].
                data.add(ttNativeExpressAd == null ? null : new NativeExpressAdWrapper(ttNativeExpressAd, appId, posId));
            }
        }
        if (listener != null) {
            listener.onNativeExpressAdLoad(data);
        }
    }
}

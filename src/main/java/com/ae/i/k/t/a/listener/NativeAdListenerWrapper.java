/*
 * Relays native ad callbacks to a caller's listener. Each load is reported with the inherited ids,
 * and every ad becomes a NativeAdWrapper carrying them before forwarding; errors pass through
 * unchanged.
 */
package com.ae.i.k.t.a.listener;

import com.ae.ads.adapter.tt.wrapper.ad.NativeAdWrapper;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vivo.mobilead.util.ReportUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeAdListenerWrapper extends AdListenerBase implements TTAdNative.NativeAdListener {

    private TTAdNative.NativeAdListener listener;

    public NativeAdListenerWrapper(TTAdNative.NativeAdListener listener, String appId, int posId) {
        super(appId, posId);
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        ReportUtil.reportTTAdResponse(appId, posId);
        // Always a fresh list, so a null input is forwarded as empty, and null entries stay null
        // at their positions.
        List<TTNativeAd> data = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTNativeAd ttNativeAd : list) {
                data.add(ttNativeAd == null ? null : new NativeAdWrapper(ttNativeAd, appId, posId));
            }
        }
        if (listener != null) {
            listener.onNativeAdLoad(data);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}

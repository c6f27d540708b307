/*
 * Sits between the GDT SDK's unified native loader and the caller. Each loaded ad is wrapped with
 * the stored placement before the caller sees it, and load failures pass through unchanged. No
 * report is made here; reporting happens later inside each wrapped ad, so the caller must use the
 * list it receives rather than the SDK's.
 */
package com.ae.ads.proxy.listener;

import com.ae.ads.proxy.ReportingNativeAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement. Each
 * loaded ad reaches the caller as a ReportingNativeAd, which reports its own exposure and click.
 */
public class NativeListenerWrapper implements NativeADUnifiedListener {
    public final NativeADUnifiedListener listener;
    public final String placementId;

    public NativeListenerWrapper(NativeADUnifiedListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A new list, so the SDK's own list is never changed; its size equals the input's.
        List<NativeUnifiedADData> data = new ArrayList<>();
        // Null or empty input reaches the caller as an empty list; null entries stay null so
        // positions match the input.
        if (list != null && !list.isEmpty()) {
            for (NativeUnifiedADData ad : list) {
                data.add(ad == null ? null : new ReportingNativeAd(placementId, ad));
            }
        }
        if (listener != null) {
            listener.onADLoaded(data);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
    }
}

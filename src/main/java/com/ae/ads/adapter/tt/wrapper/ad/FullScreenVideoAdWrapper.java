/*
 * Keeps a loaded TTFullScreenVideoAd alongside the app id and position id of the request that
 * loaded it; all three fields are final and set once by the constructor.
 */
package com.ae.ads.adapter.tt.wrapper.ad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A loaded Pangle ad handed on to the caller, kept with the app and position it was loaded for.
 */
public class FullScreenVideoAdWrapper implements TTFullScreenVideoAd {
    public final TTFullScreenVideoAd ad;
    public final String appId;
    public final int posId;

    public FullScreenVideoAdWrapper(TTFullScreenVideoAd ad, String appId, int posId) {
        this.ad = ad;
        this.appId = appId;
        this.posId = posId;
    }
}

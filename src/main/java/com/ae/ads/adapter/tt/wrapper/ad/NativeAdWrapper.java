/*
 * Pairs a TTNativeAd with the app id and position id of its load request; the fields are final and
 * set only in the constructor.
 */
package com.ae.ads.adapter.tt.wrapper.ad;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * A loaded Pangle ad handed on to the caller, kept with the app and position it was loaded for.
 */
public class NativeAdWrapper implements TTNativeAd {
    public final TTNativeAd ad;
    public final String appId;
    public final int posId;

    public NativeAdWrapper(TTNativeAd ad, String appId, int posId) {
        this.ad = ad;
        this.appId = appId;
        this.posId = posId;
    }
}

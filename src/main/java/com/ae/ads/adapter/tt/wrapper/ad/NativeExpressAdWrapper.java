/*
 * Keeps a loaded TTNativeExpressAd together with the app id and position id it was loaded for, in
 * final fields the constructor sets once.
 */
package com.ae.ads.adapter.tt.wrapper.ad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A loaded Pangle ad handed on to the caller, kept with the app and position it was loaded for.
 */
public class NativeExpressAdWrapper implements TTNativeExpressAd {
    public final TTNativeExpressAd ad;
    public final String appId;
    public final int posId;

    public NativeExpressAdWrapper(TTNativeExpressAd ad, String appId, int posId) {
        this.ad = ad;
        this.appId = appId;
        this.posId = posId;
    }
}

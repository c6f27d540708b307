/*
 * Holds a loaded TTDrawFeedAd together with the app id and position id it was loaded for, all in
 * final fields set once by the constructor.
 */
package com.ae.ads.adapter.tt.wrapper.ad;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

/**
 * A loaded Pangle ad handed on to the caller, kept with the app and position it was loaded for.
 */
public class DrawFeedAdWrapper implements TTDrawFeedAd {
    public final TTDrawFeedAd ad;
    public final String appId;
    public final int posId;

    public DrawFeedAdWrapper(TTDrawFeedAd ad, String appId, int posId) {
        this.ad = ad;
        this.appId = appId;
        this.posId = posId;
    }
}

/*
 * Pairs a TTFeedAd with the app id and position id of its load request; the fields are final and
 * set only in the constructor.
 */
package com.ae.ads.adapter.tt.wrapper.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * A loaded Pangle ad handed on to the caller, kept with the app and position it was loaded for.
 */
public class FeedAdWrapper implements TTFeedAd {
    public final TTFeedAd ad;
    public final String appId;
    public final int posId;

    public FeedAdWrapper(TTFeedAd ad, String appId, int posId) {
        this.ad = ad;
        this.appId = appId;
        this.posId = posId;
    }
}

package com.ae.ads.proxy.listener;

import com.qq.e.ads.banner2.UnifiedBannerADListener;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement.
 */
public class BannerListenerWrapper implements UnifiedBannerADListener {
    public final UnifiedBannerADListener listener;
    public final String placementId;

    public BannerListenerWrapper(UnifiedBannerADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }
}

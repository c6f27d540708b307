package com.ae.ads.proxy.listener;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement.
 */
public class InterstitialListenerWrapper implements UnifiedInterstitialADListener {
    public final UnifiedInterstitialADListener listener;
    public final String placementId;

    public InterstitialListenerWrapper(UnifiedInterstitialADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }
}

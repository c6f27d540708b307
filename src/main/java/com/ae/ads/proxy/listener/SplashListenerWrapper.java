package com.ae.ads.proxy.listener;

import com.qq.e.ads.splash.SplashADListener;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement.
 */
public class SplashListenerWrapper implements SplashADListener {
    public final SplashADListener listener;
    public final String placementId;

    public SplashListenerWrapper(SplashADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }
}

package com.ae.ads.proxy.listener;

import com.qq.e.ads.nativ.NativeADUnifiedListener;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement.
 */
public class NativeListenerWrapper implements NativeADUnifiedListener {
    public final NativeADUnifiedListener listener;
    public final String placementId;

    public NativeListenerWrapper(NativeADUnifiedListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }
}

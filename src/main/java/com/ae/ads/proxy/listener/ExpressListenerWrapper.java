package com.ae.ads.proxy.listener;

import com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement.
 */
public class ExpressListenerWrapper implements NativeExpressADListener {
    public final NativeExpressADListener listener;
    public final String placementId;

    public ExpressListenerWrapper(NativeExpressADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }
}

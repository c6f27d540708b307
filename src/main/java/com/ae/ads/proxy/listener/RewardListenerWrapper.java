package com.ae.ads.proxy.listener;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement.
 */
public class RewardListenerWrapper implements RewardVideoADListener {
    public final RewardVideoADListener listener;
    public final String placementId;

    public RewardListenerWrapper(RewardVideoADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }
}

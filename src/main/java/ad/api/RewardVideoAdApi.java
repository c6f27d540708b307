/*
 * Reward video contract over InterstitialAd that exposes its StateHolderA state and a show action.
 */
package ad.api;

import ads2.InterstitialAd;
import app.view.StateHolderA;

/**
 * 激励视频
 */
public interface RewardVideoAdApi extends InterstitialAd {

    StateHolderA getRewardVideoState();

    void show();

}

package ad.api;

import ads2.InterstitialAd;
import app.view.StateHolderE;

/**
 * 激励视频
 */
public interface RewardVideoAdApi extends InterstitialAd {

    /**
     * Returns the holder of this reward video's display state.
     */
    StateHolderE getRewardVideoState();

    void show();

}

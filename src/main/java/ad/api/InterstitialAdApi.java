package ad.api;

import ads2.InterstitialAd;
import app.view.StateHolderC;

/**
 * 插页广告
 */
public interface InterstitialAdApi extends InterstitialAd {

    /**
     * Returns the holder of this interstitial's display state.
     */
    StateHolderC getInterstitialState();

    void show();
}

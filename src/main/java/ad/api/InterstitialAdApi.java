/*
 * Interstitial ad contract over InterstitialAd that exposes its StateHolderA state and a show
 * action.
 */
package ad.api;

import ads2.InterstitialAd;
import app.view.StateHolderA;

/**
 * 插页广告
 */
public interface InterstitialAdApi extends InterstitialAd {

    StateHolderA getInterstitialState();

    void show();
}

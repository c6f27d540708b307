/*
 * Splash ad contract that exposes its StateHolderA state and a showSplash action.
 */
package ad.api;

import ads2.Ad;
import app.view.StateHolderA;

/**
 * 开屏广告api
 */
public interface SplashAdApi extends Ad {

    StateHolderA getSplashState();

    void showSplash();
}

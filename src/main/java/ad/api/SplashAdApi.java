package ad.api;

import ads2.Ad;
import app.view.SplashStateHolder;

/**
 * 开屏广告api
 */
public interface SplashAdApi extends Ad {

    /**
     * Returns the holder of this splash ad's display state.
     */
    SplashStateHolder getSplashState();

    void showSplash();
}

/*
 * Banner ad contract that exposes its StateHolderA state and a show action.
 */
package ad.api;

import ads2.Ad;
import app.view.StateHolderA;

/**
 * banner广告
 */
public interface BannerAdApi extends Ad {

    StateHolderA getBannerState();

    void show();

}

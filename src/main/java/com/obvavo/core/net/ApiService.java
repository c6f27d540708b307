package com.obvavo.core.net;

import app.net.IntCallback;
import app.net.ResultListener;

/** Requests to the config server. */
public interface ApiService {

    /**
     * The game's control switches for this package and version; callback receives the
     * RequestApiService.AddictedSwitchResult, or null when the request fails.
     */
    void requestAddictedSwitch(String pkg, String ver, IntCallback callback);

    /** The ad control values of config id; listener receives an AdControlResponse. */
    void requestAdControl(String id, ResultListener listener);
}

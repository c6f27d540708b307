package com.obvavo.core.net;

import app.net.IntCallback;

/**
 * Requests to the config server that the user center needs.
 */
public interface ApiService {
    /**
     * Fetches the game's account switches; the callback gets the AddictedSwitchResult, or null
     * when the request or its parsing fails.
     */
    void requestAddictedSwitch(String packageName, String versionName, IntCallback callback);
}

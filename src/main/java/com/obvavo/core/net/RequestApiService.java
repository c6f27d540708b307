package com.obvavo.core.net;

import android.net.Uri;

import app.net.HttpClientHolder;
import app.net.IntCallback;
import app.net.ResultListener;

/**
 * ApiService over HttpClientHolder.
 */
public class RequestApiService implements ApiService {

    public static final String ADDICTED_SWITCH_URL = "https://api.example/motion/v1/app_pkg/get_addicted_switch";

    @Override
    public void requestAddictedSwitch(String packageName, String versionName, IntCallback callback) {
        String url = Uri.parse(ADDICTED_SWITCH_URL).buildUpon()
                .appendQueryParameter("pkg", packageName)
                .appendQueryParameter("ver", versionName).build().toString();
        HttpClientHolder.getInstance().getJson(url, AddictedSwitchResult.class, new ResultListener() {
            @Override
            public void onFailed(String msg) {
                callback.call(null);
            }

            @Override
            public void onResult(Result result) {
                callback.call(result);
            }
        });
    }

    /**
     * The game's account switches: loginStatus 0 turns accounts off, authStatus 0 turns real-name
     * checks off.
     */
    public static class AddictedSwitchResult extends Result {
        private SwitchData data;

        public SwitchData getData() {
            return data;
        }
    }

    public static class SwitchData {
        public int loginStatus;
        public int authStatus;
    }
}

/*
 * Sends config requests over HTTP and turns the JSON answers into Result models. post is the one
 * path every request takes. It serialises the parameter map with the shared Gson and POSTs it with
 * the shared OkHttpClient to ServerConf.baseUrl plus a fixed path, then parses a successful body
 * into the requested model class. requestAdControl hands its listener straight to post, while
 * requestAddictedSwitch wraps an IntCallback so that a failure arrives as null.
 */
package com.obvavo.core.net;

import com.google.gson.Gson;
import com.obvavo.ads.core.conf.AdControlResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.net.IntCallback;
import app.net.ResultListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * ApiService over HTTP: each request POSTs its parameters as JSON to ServerConf.baseUrl and parses
 * the JSON answer; answers arrive on an OkHttp thread.
 */
public final class RequestApiService implements ApiService {
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    /**
     * One client serves every request, so all calls share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /** The game control switches: 0 enables login (loginStatus) and real-name checks (authStatus). */
    public static final class AddictedSwitchResult extends Result {
        private int code;
        private Data data;

        public int getCode() {
            return code;
        }

        public Data getData() {
            return data;
        }

        /**
         * Gson fills these fields from the JSON keys of the same names under data.
         */
        public static final class Data {
            public int loginStatus;
            public int authStatus;
            public int adShowNum;
            public int chaNum;
            public int activeChaNum;
            public int downNum;
            public int deferUp;
        }
    }

    @Override
    public void requestAddictedSwitch(String pkg, String ver, IntCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pkg", pkg);
        params.put("ver", ver);
        // Adapts the listener's two outcomes to the single callback: the failure message is
        // dropped and null is passed instead.
        post("/motion/v1/app_pkg/get_addicted_switch", params, AddictedSwitchResult.class, new ResultListener() {
            @Override
            public void onFailed(String message) {
                callback.call(null);
            }

            @Override
            public void onResult(Result result) {
                callback.call(result);
            }
        });
    }

    @Override
    public void requestAdControl(String id, ResultListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        post("/motion/v1/app_pkg/get_ad_control", params, AdControlResponse.class, listener);
    }

    private void post(String path, Map<String, Object> params, Class<? extends Result> model, ResultListener listener) {
        // baseUrl is read at each call, so a new value applies from the next request on; params
        // holding id "7" become the body {"id":"7"}.
        Request request = new Request.Builder().url(ServerConf.baseUrl + path)
                .post(RequestBody.create(JSON, gson.toJson(params))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                // A non-2xx status skips parsing, and a 2xx with an empty body makes Gson return
                // null as well, so both end in onFailed with a message such as "http 404" or "http
                // 200".
                Result result = response.isSuccessful() ? gson.fromJson(body, model) : null;
                if (result == null) {
                    listener.onFailed("http " + response.code());
                } else {
                    listener.onResult(result);
                }
            }
        });
    }
}

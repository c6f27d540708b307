/*
 * Lazily creates a single shared holder for one Gson, one OkHttpClient and a JSON UTF-8 media
 * type. Each request method builds an OkHttp request, boxes the listener in an OptionalBox and
 * enqueues it asynchronously with a JsonCallback. The kind it passes picks how the response is
 * handled: 0 for postForm, 1 for postJson and 2 for getJson.
 */
package app.net;

import norrelia.OptionalBox;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpClientHolder {
    public static volatile HttpClientHolder instance;
    public Gson gson;
    public OkHttpClient client;
    public MediaType mediaType;

    public static HttpClientHolder getInstance() {
        // Double-checked locking: the volatile field lets the unlocked fast path skip
        // synchronization once the instance exists.
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    HttpClientHolder holderClient = new HttpClientHolder();
                    holderClient.gson = new Gson();
                    holderClient.client = new OkHttpClient();
                    holderClient.mediaType = MediaType.parse("application/json;charset=UTF-8");
                    // Every field is filled before the volatile write, so other threads never see
                    // a holder whose client or gson is still null.
                    instance = holderClient;
                }
            }
        }
        return instance;
    }

    //post json
    public final void postJson(String url, String jsonParams, Class model, ResultListener callback) {
        // A null tag means call.request().tag() is null when JsonCallback and NetworkTask copy it
        // into the Result.
        Request request = new Request.Builder().url(url).post(RequestBody.create(this.mediaType, jsonParams)).tag(null).build();
        OptionalBox resultListenerHolder = OptionalBox.of(callback);
        client.newCall(request).enqueue(new JsonCallback(this, resultListenerHolder, model, 1));
    }

    // post the map serialized as json
    public final void postForm(String url, Map params, Class model, ResultListener callback) {
        Request.Builder builder = new Request.Builder().url(url);
        // The map is sent as a JSON body with the JSON media type, not as form-encoded fields.
        String json = gson.toJson(params);
        Request request = builder.post(RequestBody.create(this.mediaType, json)).tag(null).build();
        OptionalBox responseCallbackHolder = OptionalBox.of(callback);
        client.newCall(request).enqueue(new JsonCallback(this, responseCallbackHolder, model, 0));
    }

    //get请求json格式数据
    public final void getJson(String url, Class model, ResultListener callback) {
        OptionalBox responseCallbackHolder = OptionalBox.of(callback);
        // With no method set, the OkHttp builder sends a GET.
        Request request = new Request.Builder().url(url).tag(null).build();
        client.newCall(request).enqueue(new JsonCallback(this, responseCallbackHolder, model, 2));
    }
}

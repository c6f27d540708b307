/*
 * OkHttp callback that turns a response body into an instance of resultClass and delivers it to
 * the ResultListener held in listenerBox. A network failure forwards the IOException message when
 * a listener is present, and is dropped silently when the box is empty. For kinds 0 and 1,
 * onResponse hands the body text to a ResultDispatcher through listenerBox.ifPresent, which runs
 * the parsing as a NetworkTask guarded by a FailureNotifier. Any other kind parses inline and
 * reports any throwable as the same failure message.
 */
package app.net;

import norrelia.OptionalBox;

import com.google.gson.internal.Primitives;
import com.obvavo.core.net.Result;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class JsonCallback implements Callback {
    public final int kind;
    public final OptionalBox listenerBox;
    /**
     * Supplies the shared Gson used for parsing, both here and by NetworkTask through this
     * callback.
     */
    public final HttpClientHolder service;
    public final Class resultClass;

    public JsonCallback(HttpClientHolder service, OptionalBox listenerBox, Class resultClass, int kind) {
        this.kind = kind;
        this.service = service;
        this.listenerBox = listenerBox;
        this.resultClass = resultClass;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        switch (this.kind) {
            case 0: {
                Object value = this.listenerBox.value;
                if (value == null) {
                    return;
                }
                ((ResultListener) value).onFailed(iOException.getMessage());
                return;
            }
            case 1: {
                Object value = this.listenerBox.value;
                if (value == null) {
                    return;
                }
                ((ResultListener) value).onFailed(iOException.getMessage());
                return;
            }
            default: {
                Object value = this.listenerBox.value;
                if (value == null) {
                    return;
                }
                ((ResultListener) value).onFailed(iOException.getMessage());
                return;
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResultListener listener;
        switch (this.kind) {
            case 0:
                // The body can be read only once, and it is read before the listener check, so it
                // is consumed even when no one will receive it.
                String json = response.body().string();
                this.listenerBox.ifPresent(new ResultDispatcher(this, json, this.resultClass, call, 0));
                return;
            case 1:
                String json2 = response.body().string();
                this.listenerBox.ifPresent(new ResultDispatcher(this, json2, this.resultClass, call, 1));
                return;
            default:
                String json3 = response.body().string();
                Class resultClass = this.resultClass;
                Object value = this.listenerBox.value;
                if (value == null) {
                    return;
                }
                listener = (ResultListener) value;
                HttpClientHolder holder = this.service;
                try {
                    // Primitives.wrap returns the wrapper type for a primitive class and any other
                    // class unchanged, so cast checks the parsed object against resultClass before
                    // it is treated as a Result.
                    Result result = (Result) Primitives.wrap(resultClass).cast(holder.gson.fromJson(json3, resultClass));
                    result.setTag(call.request().tag());
                    listener.onResult(result);
                    return;
                } catch (Throwable th) {
                    listener.onFailed("format network json failed");
                    return;
                }
        }
    }
}

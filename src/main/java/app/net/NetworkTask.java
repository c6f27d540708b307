/*
 * Task that parses the captured JSON text into resultClass with the Gson of the owning
 * JsonCallback's service. It copies the request tag onto the Result and passes it to the listener,
 * and both kinds behave the same. It has no catch of its own, so parse or cast errors leave run.
 */
package app.net;

import norrelia.Task;

import com.google.gson.internal.Primitives;
import com.obvavo.core.net.Result;

import okhttp3.Call;
import okhttp3.Callback;

public final class NetworkTask implements Task {
    public final int kind;
    public final ResultListener listener;
    public final Callback callback;
    public final Call call;
    public final String json;
    public final Class resultClass;

    public NetworkTask(Callback callback, String json, Class resultClass, Call call, ResultListener listener, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.json = json;
        this.resultClass = resultClass;
        this.call = call;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The callback must be a JsonCallback, or this cast throws ClassCastException
                // before anything is parsed.
                Result result = (Result) Primitives.wrap(this.resultClass).cast(((JsonCallback) this.callback).service.gson.fromJson(this.json, this.resultClass));
                result.setTag(this.call.request().tag());
                this.listener.onResult(result);
                return;
            default:
                Result result2 = (Result) Primitives.wrap(this.resultClass).cast(((JsonCallback) this.callback).service.gson.fromJson(this.json, this.resultClass));
                result2.setTag(this.call.request().tag());
                this.listener.onResult(result2);
                return;
        }
    }
}

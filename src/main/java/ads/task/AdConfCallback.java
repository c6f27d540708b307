/*
 * Turns a ResultListener callback into the resumption of a suspended coroutine. onResult resumes
 * the continuation with the config, or with a failure that carries the code and message. onFailed
 * reports the error and resumes with a failure. Both paths call AdReporter.reportError with the
 * tag.
 */
package ads.task;

import app.net.ResultListener;
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;
import com.obvavo.core.net.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class AdConfCallback implements ResultListener {
    public final CancellableContinuation continuation;
    public final AdReporter configManager;
    public final String tag;

    public AdConfCallback(CancellableContinuation continuation, AdReporter configManager, String tag) {
        this.continuation = continuation;
        this.configManager = configManager;
        this.tag = tag;
    }

    @Override
    public final void onResult(Result result) {
        // result must be a ObvavoAdNetworkConf. Any other type throws ClassCastException before the
        // continuation resumes.
        ObvavoAdNetworkConf conf = (ObvavoAdNetworkConf) result;
        CancellableContinuation continuation = this.continuation;
        // Both checks must pass, so code 0 with null data is still treated as a failure. Success
        // resumes through resumeIfActive, while failure calls resumeWith directly.
        if (conf.getCode() == 0 && conf.getData() != null) {
            AdLoadContinuationListenerKt.resumeIfActive(continuation, conf);
        } else {
            Integer code = conf.getCode();
            Object msg = conf.getMsg();
            // For example, code 3 and msg "x" give "errorCode = 3 errorMsg = x", and a null msg
            // prints as "null".
            String message = "errorCode = " + code + " errorMsg = " + msg;
            Object failure = ResultKt.createFailure(new RuntimeException(message));
            continuation.resumeWith(failure);
        }

        AdReporter.reportError("", "", this.tag, "requestAdConf:success");
    }

    @Override
    public final void onFailed(String error) {
        // A null error keeps only the prefix, so "null" is never appended to it.
        String message = error != null ? "requestAdConf:failed:".concat(error) : "requestAdConf:failed:";

        AdReporter.reportError("", "", this.tag, message);
        // A null error yields a RuntimeException whose message is null.
        Object failure = ResultKt.createFailure(new RuntimeException(error));
        this.continuation.resumeWith(failure);
    }
}

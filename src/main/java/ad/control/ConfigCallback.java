/*
 * Adapts a callback-style ad configuration request to a coroutine. The listener holds one
 * cancellable continuation, and whichever of onFailed or onResult is called resumes it. A good
 * response goes through ApkUtils.reExcept; any failure resumes with a RuntimeException carrying
 * the error text.
 */
package ad.control;

import com.obvavo.ads.adTools.manager.SeAdConf;
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;
import com.obvavo.core.net.Result;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import apk.util.ApkUtils;
import app.net.ResultListener;

public final class ConfigCallback implements ResultListener {
    /**
     * Awaiting coroutine; kotlinx coroutines rejects a second resume, so each request should
     * deliver only one callback here.
     */
    public final CancellableContinuationImpl<SeAdConf> $continuation;

    @Override
    public void onFailed(String errorMsg) {
        CancellableContinuationImpl<SeAdConf> cancellableContinuation = this.$continuation;
        // The error text becomes the exception message unchanged.
        cancellableContinuation.resumeWith(ResultKt.createFailure(new RuntimeException(errorMsg)));
    }

    public ConfigCallback(CancellableContinuationImpl<SeAdConf> cancellableContinuation) {
        this.$continuation = cancellableContinuation;
    }

    @Override
    public void onResult(Result result) {
        // The cast requires a ObvavoAdNetworkConf, and any other result type throws
        // ClassCastException.
        ObvavoAdNetworkConf obvavoAdNetworkConf = (ObvavoAdNetworkConf) result;
        CancellableContinuationImpl<SeAdConf> cancellableContinuation = this.$continuation;
        // A zero code with data is a success; anything else resumes with an error.
        if (obvavoAdNetworkConf.getCode() == 0 && obvavoAdNetworkConf.getData() != null) {
            ApkUtils.reExcept(cancellableContinuation, obvavoAdNetworkConf);
            return;
        }
        // Example: code 3 with msg "timeout" gives "errorCode = 3 errorMsg = timeout". A code of 0
        // with null data also lands here, and a null msg prints as null.
        StringBuilder sb = new StringBuilder().append("errorCode = ").append(obvavoAdNetworkConf.getCode()).append(" errorMsg = ");
        Object msg = obvavoAdNetworkConf.getMsg();
        cancellableContinuation.resumeWith(ResultKt.createFailure(new RuntimeException(sb.append(msg).toString())));
    }
}

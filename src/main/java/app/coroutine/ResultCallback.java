/*
 * Turns network callbacks into either coroutine resumption or activation logging, picking the
 * branch from type. For types 0, 1 and 2 the target is a CancellableContinuationImpl: it is
 * resumed with the response on success, or with a RuntimeException holding the code and message on
 * failure. Any other type treats the target as an AdActivationTracker. On result code 0 it marks
 * the tracker's loginConfig activated, stores it, and logs the outcome in both cases. onFailed
 * follows the same split: types 0–2 resume with a failure and other types only log. The type and
 * target must be created together to match, since each branch casts target without checking.
 */
package app.coroutine;

import norrelia.MMKVStore;
import apk.util.ApkUtils;
import app.compat.StringUtils;
import app.login.AdActivationTracker;
import app.net.ResultListener;
import kotlin.ResultKt;
import R.IgnoreErrorHandler;

import com.google.gson.Gson;
import com.obvavo.ads.core.conf.AdControlResponse;
import com.obvavo.ads.core.conf.UserTypeConf;
import com.obvavo.core.linkConfTool.LinkConf;
import com.obvavo.core.net.Result;
import com.obvavo.vivoAdapter.ad.report.ReportResultData;

import java.util.Objects;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResultCallback implements ResultListener {
    /**
     * Branch selector: 0 expects a LinkConf result, 1 an AdControlResponse, 2 a UserTypeConf, and
     * anything else a ReportResultData; every type except the last needs a continuation as target.
     */
    public final int type;
    public final Object target;

    public ResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(Result result) {
        CancellableContinuationImpl c;
        String s;
        Integer code;
        switch (this.type) {
            case 2:
                com.obvavo.ads.core.conf.UserTypeConf conf = (UserTypeConf) result;
                c = (CancellableContinuationImpl) this.target;
                // Type 2 fails on any non-zero code but never checks data. For example, code 3
                // with organic 1 resumes with "errorCode = 3 Organic = 1", and a null organic is
                // printed as "null".
                if (conf.getCode() != 0) {
                    code = conf.getCode();
                    Integer Organic = conf.getOrganic();
                    s = "errorCode = " + code + " Organic = " + Organic;
                    c.resumeWith(ResultKt.createFailure(new RuntimeException(s)));
                } else {
                    // Success here goes through ApkUtils.resumeIfActive instead of calling resume
                    // directly, the same as the type 0 path.
                    ApkUtils.resumeIfActive(c, (UserTypeConf) conf);
                }

                break;
            case 1:
                AdControlResponse response = (AdControlResponse) result;
                c = (CancellableContinuationImpl) this.target;
                // A non-zero code and a null data payload fail the same way. If code is 0 and data
                // is null, the message still reads "errorCode = 0 errorMsg = ...".
                if (response.getCode() != 0) {
                    code = response.getCode();
                    s = response.getMsg();
                    s = "errorCode = " + code + " errorMsg = " + s;
                    c.resumeWith(ResultKt.createFailure(new RuntimeException(s)));
                } else if (response.getData() == null) {
                    code = response.getCode();
                    s = response.getMsg();
                    s = "errorCode = " + code + " errorMsg = " + s;
                    c.resumeWith(ResultKt.createFailure(new RuntimeException(s)));
                } else {
                    // IgnoreErrorHandler.INSTANCE is passed as the onCancellation callback of
                    // resume.
                    c.resume(response, IgnoreErrorHandler.INSTANCE);
                }

                break;
            case 0:
                c = (CancellableContinuationImpl) this.target;
                com.obvavo.core.linkConfTool.LinkConf conf2 = (LinkConf) result;
                // The early returns matter: falling through to the success resume after a failure
                // resume would resume the continuation twice, and kotlinx.coroutines throws
                // IllegalStateException when that happens.
                if (conf2.getCode() != 0) {
                    code = conf2.getCode();
                    s = conf2.getMsg();
                    s = "errorCode = " + code + " errorMsg = " + s;
                    c.resumeWith(ResultKt.createFailure(new RuntimeException(s)));
                    return;
                }

                if (conf2.getData() == null) {
                    code = conf2.getCode();
                    s = conf2.getMsg();
                    s = "errorCode = " + code + " errorMsg = " + s;
                    c.resumeWith(ResultKt.createFailure(new RuntimeException(s)));
                    return;
                }

                ApkUtils.resumeIfActive(c, conf2);
                break;
            default:
                ReportResultData data = (ReportResultData) result;
                AdActivationTracker tracker = (AdActivationTracker) this.target;
                // The log prefix is built before the branch so that both outcomes log the same
                // oaid, for example "sendActive onSuccess:oaid=X,resultCode != 0".
                String prefix = StringUtils.concat("sendActive onSuccess:oaid=", tracker.oaid);

                String originPrefix;
                // On success the config is marked activated and saved as JSON under allInfosKey in
                // the "obvavoConf" store. A non-zero code changes nothing and is only logged.
                if (data.getResultCode() == 0) {
                    tracker.loginConfig.setActived(1);
                    // The whole loginConfig, with actived now set to 1, is serialized with Gson,
                    // so the stored JSON reflects the activated state.
                    String use = new Gson().toJson(tracker.loginConfig);

                    data.getResultMessage();
                    MMKVStore ins = MMKVStore.findInstance("obvavoConf");
                    ins.putString(tracker.allInfosKey, use);
                    originPrefix = prefix + ",resultCode == 0";
                } else {
                    Objects.toString(data);
                    originPrefix = prefix + ",resultCode != 0";
                }

                AdActivationTracker.log(originPrefix);
        }
    }

    @Override
    public final void onFailed(String message) {
        CancellableContinuationImpl continuation;
        Object failure;
        // Each of the types 0–2 fails its continuation with a RuntimeException holding the raw
        // message. Other types only log the tracker's oaid and leave its config and stored data
        // untouched.
        switch (this.type) {
            case 0:
                RuntimeException linkError = new RuntimeException(message);
                failure = ResultKt.createFailure(linkError);
                continuation = (CancellableContinuationImpl) this.target;
                continuation.resumeWith(failure);
                break;
            case 1:
                RuntimeException controlError = new RuntimeException(message);
                failure = ResultKt.createFailure(controlError);
                continuation = (CancellableContinuationImpl) this.target;
                continuation.resumeWith(failure);
                break;
            case 2:
                RuntimeException userTypeError = new RuntimeException(message);
                failure = ResultKt.createFailure(userTypeError);
                continuation = (CancellableContinuationImpl) this.target;
                continuation.resumeWith(failure);
                break;
            default:
                AdActivationTracker.log("sendActive onFailed:oaid=" + ((AdActivationTracker) this.target).oaid);
        }

    }
}

/*
 * Report-result listener whose kind picks the expected result type. Kind 0 treats the result as an
 * AppPromotionReportResult, and any other kind treats it as a ReportResult. Each branch checks
 * getCode() against 0 before turning the result into a string. Failures passed to onFailed are
 * ignored.
 */
package ad.report;

import app.net.ResultListener;

import com.obvavo.core.net.Result;
import com.obvavo.report.AppPromotionReportResult;
import com.obvavo.report.ReportResult;

import java.util.Objects;

public final class ReportCallback2 implements ResultListener {

    public final int kind;

    public ReportCallback2(int kind){
        this.kind = kind;
    }

    @Override
    public final void onResult(Result result) {
        // A result whose type does not match the kind throws ClassCastException at the cast.
        switch (kind) {
            default: {
                ReportResult reportResult = (ReportResult) result;
                // The default branch converts the result to a string whatever its code; kinds 0
                // and 1 do so only when the code is nonzero.
                if (reportResult.getCode() == 0) {
                    reportResult.toString();
                } else {
                    Objects.toString(reportResult);
                }
                return;
            }
            case 1: {
                ReportResult reportResult2 = (ReportResult) result;
                if (reportResult2.getCode() != 0) {
                    Objects.toString(reportResult2);
                }
                return;
            }
            case 0: {
                AppPromotionReportResult appPromotionReportResult = (AppPromotionReportResult) result;
                if (appPromotionReportResult.getCode() != 0) {
                    Objects.toString(appPromotionReportResult);
                }
                return;
            }
        }
    }

    @Override
    public final void onFailed(String str) {}

    private void handleNotice(String str) {
    }

    private void handleError(String str) {
    }

    private void handleWarning(String str){
    }
}

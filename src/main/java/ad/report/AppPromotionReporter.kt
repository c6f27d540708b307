/*
 * Posts an app package and a promotion type as a two-field JSON object to the app promotion
 * endpoint. It does nothing unless enabled, a flag that ReporterProvider sets from the ad config.
 */
package ad.report

import app.common.AppHelper
import app.net.HttpClientHolder
import com.google.gson.Gson
import com.obvavo.report.AppPromotionReportResult

class AppPromotionReporter {
    var enabled = false
    var promotionPkg: String? = null

    companion object {
        @JvmField
        val lazyInstance = AppHelper.createLazy(ReporterProvider.eventProvider)
    }

    fun reportAppPromotion(pkg: String, promotionInfo: PromotionInfo) {
        if (!enabled) {
            return
        }
        val reporData = mutableMapOf(
            Pair("pkg", pkg),
            Pair("type", promotionInfo.type)
        )
        val body = Gson().toJson(reporData)
        HttpClientHolder.getInstance().postJson(
            "${com.obvavo.core.net.ServerConf.baseUrl}/report/v1/ad/app_promotion_upload",
            body,
            AppPromotionReportResult::class.java,
            ReportCallback2(0)
        )
    }
}

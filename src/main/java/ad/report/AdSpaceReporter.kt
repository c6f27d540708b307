/*
 * Uploads diagnostic text to the ad space endpoint as a JSON map with adSpaceId, logDes and
 * status. Both upload paths flatten their fields into one comma-separated key=value string, in
 * which null values appear as the text null. status is always 1. A shared instance comes from the
 * companion's lazy value, which is built with ReporterProvider.logProvider.
 */
package ad.report

import ads2.ObvavoAdsProvider
import app.common.AppHelper
import app.compat.StringUtils
import app.net.HttpClientHolder
import com.google.gson.Gson
import com.obvavo.report.ReportResult

/**
 * Built by logProvider with the app's package and version and `enabled` from the ad config. Both
 * uploads return early while enabled is false.
 */
class AdSpaceReporter {
    var enabled = false
    var packageName: String? = null
    var versionCode: String? = null
    /**
     * Sends the user id with the info. The enabled check happens inside sendLog.
     */
    fun reportInfo(info: String) {
        val userId = ObvavoAdsProvider.getInstance().userUuid
        sendLog(userId, ObvavoAdsProvider.getInstance().oaid, info)
    }

    /**
     * Returns before any work when disabled. The description joins the stored package and version
     * with the call's arguments, for example
     * packageName=x,versionCode=3,reportAdState=<code>,adId=p1,adType=null,isHideAd=false.
     */
    fun reportAdState(
        userId: String, reportAdState: ReportAdState, adId: String, adType: String?, isHideAd: Boolean
    ) {
        if (!enabled) {
            return
        }
        val info = StringBuilder().apply {
            append("packageName=")
            append(packageName)
            append(",versionCode=")
            append(versionCode)
            append(",reportAdState=")
            append(reportAdState.code)
            append(",adId=")
            append(adId)
            append(",adType=")
            append(adType)
            append(",isHideAd=")
            append(isHideAd)
        }.toString()
        val logDes = info
        val idInfo = ObvavoAdsProvider.getInstance().oaid
        val adSpaceId = StringUtils.concatPair("oaid:", idInfo)
        // status is fixed at 1, and Gson serializes the mixed-type map as a single JSON object.
        val reportData = mutableMapOf(
            Pair("adSpaceId", adSpaceId), Pair("logDes", logDes), Pair("status", 1)
        )
        val body = Gson().toJson(reportData)
        HttpClientHolder.getInstance().postJson(
            "${com.obvavo.core.net.ServerConf.baseUrl}/ad/v1/space_inner_upload",
            body,
            ReportResult::class.java,
            ReportCallback2(1)
        )
    }

    fun sendLog(userId: String?, oaid: String?, info: String?) {
        if (!enabled) {
            return
        }
        // Capture time in epoch milliseconds, embedded in the text under the key curtentTime.
        val curtentTime = System.currentTimeMillis()
        val infoBuilder = StringBuilder().apply {
            append("packageName=")
            append(packageName)
            append(",versionCode=")
            append(versionCode)
            append(",curtentTime=")
            append(curtentTime)
            append(",oaid=")
            append(oaid)
            append(",userId=")
            append(userId)
            append(",info=")
            append(info)
        }
        val logDes = infoBuilder.toString()
        val adSpaceId = StringUtils.concatPair("oaid:", oaid)
        val reportData = mutableMapOf(
            Pair("adSpaceId", adSpaceId), Pair("logDes", logDes), Pair("status", 1)
        )
        val body = Gson().toJson(reportData)
        HttpClientHolder.getInstance().postJson(
            "${com.obvavo.core.net.ServerConf.baseUrl}/ad/v1/space_inner_upload",
            body,
            ReportResult::class.java,
            ReportCallback2(2)
        )
    }

    companion object {
        @JvmField
        val lazyInstance = AppHelper.createLazy(ReporterProvider.logProvider)

        @JvmStatic
        fun getDefaultInstance(): AdSpaceReporter = lazyInstance.value as AdSpaceReporter

        @JvmStatic
        fun getInstance(): AdSpaceReporter = getDefaultInstance()
    }
}

package ad.report

import ad.session.ErrorInfo
import app.net.HttpClientHolder
import com.google.gson.Gson
import com.obvavo.ads.adTools.conf.PlacementInfo
import com.obvavo.ads.manager.AdConfManager
import com.obvavo.core.AndroidApplication
import com.obvavo.report.AdCloseInfo
import com.obvavo.report.AdLoadInfo
import com.obvavo.report.AdReportInfo
import com.obvavo.report.AdShowInfo
import com.obvavo.report.ReportResult
import ads2.ObvavoAdsProvider
import android.content.pm.PackageManager
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds and uploads load, show and close reports for one placement. Each event kind is sent at
 * most once per instance, unless an upload fails.
 */
class AdReporter(
    debugMode: Boolean, placementInfo: PlacementInfo?
) {
    companion object {
        /**
         * Uses the device's default locale and time zone. For example, 0L in UTC gives "1970-01-01
         * 00:00:00".
         */
        fun Long.formatTime(): String {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(Date(this))
        }
    }

    /**
     * Read once at construction, so later changes to the switch do not affect this instance.
     */
    val reportEnabled: Boolean = AdConfManager.getInstance()
        .readAdControlByCode("reportAdInfoSwitch", 0) == 1

    val initTimeMillis: Long = System.currentTimeMillis()
    val debugMode: Boolean
    val placement: PlacementInfo?
    var packageName: String = ""
    var versionName: String = ""
    var appId: String = ""
    var channelId: String = ""
    var loadTimeMillis = 0L
    var showTimeMillis = 0L
    var closeTimeMillis = 0L
    var showCount = 0
    var firstShowTimeMillis = -1L

    init {
        this.debugMode = debugMode
        this.placement = placementInfo
        packageName = AndroidApplication.getApplication().packageName
        // If the package lookup throws, the version falls back to "1.0.0".
        val result = runCatching {
            val packageInfo = AndroidApplication.getApplication().packageManager.getPackageInfo(
                packageName, PackageManager.GET_ACTIVITIES
            )
            packageInfo.versionName
        }
        versionName = if (result.isFailure) {
            "1.0.0"
        } else {
            result.getOrThrow() ?: "1.0.0"
        }
        appId = AdConfManager.getInstance().readPlatformConfWithKey("APP_ID", "")
        channelId = AdConfManager.getInstance().readPlatformConfWithKey("CHANNEL_ID", "")
    }

    /**
     * Every event starts unsent. sendReport sets its entry to true before posting, and a failed
     * upload sets it back to false.
     */
    val reportedEvents =
        mapOf(
            Pair(AdEvent.LOAD, false),
             Pair(AdEvent.SHOW, false),
             Pair(AdEvent.CLOSE, false)
        ).toMutableMap()

    fun recordShow() {
        // Only the first show sets this. Values of -1 or 0 mean no show has been recorded yet.
        if (firstShowTimeMillis <= 0) {
            firstShowTimeMillis = System.currentTimeMillis()
        }
        showCount++
    }

    /**
     * Duration runs from the last reportShowWithoutResult. For example, a show at 1000 ms and a
     * close at 4000 ms gives 3000. [ecpm] is the session's price at close.
     */
    fun reportClose(ecpm: Double) {
        closeTimeMillis = System.currentTimeMillis()
        val showDuration = closeTimeMillis - showTimeMillis
        val infos = AdCloseInfo(
            timestamp = closeTimeMillis,
            token = ObvavoAdsProvider.getInstance().oaid,
            placementName = placement?.placementName,
            sdkPlacement = placement?.sdkPlacement,
            sdkPlacementId = placement?.sdkPlacementId,
            ecpm = ecpm,
            adnName = "",
            adnPlacementId = "",
            show_startTime = showTimeMillis.formatTime(),
            show_endTime = closeTimeMillis.formatTime(),
            show_duration = showDuration,
            show_hide = if (debugMode) 1 else 0,
            show_click = showCount,
            show_clickTime = firstShowTimeMillis
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.CLOSE, json)
    }

    fun reportLoad(errorInfo: ErrorInfo?) {
        loadTimeMillis = System.currentTimeMillis()
        // Counts from construction of this reporter. For example, created at 10000 and loaded at
        // 12500 gives 2500 ms.
        val loadDuration = loadTimeMillis - initTimeMillis
        val infos = AdLoadInfo(
            timestamp = loadTimeMillis,
            token = ObvavoAdsProvider.getInstance().oaid,
            placementName = placement?.placementName,
            sdkPlacement = placement?.sdkPlacement,
            sdkPlacementId = placement?.sdkPlacementId,
            load_startTime = initTimeMillis.formatTime(),
            load_endTime = loadTimeMillis.formatTime(),
            load_duration = loadDuration,
            load_err = errorInfo?.code,
            load_err_msg = errorInfo?.message,
            load_sdk_code = errorInfo?.domain,
            load_sdk_msg = errorInfo?.detail
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.LOAD, json)
    }

    /**
     * Same report as reportLoad, but with code 0 and empty error fields.
     */
    fun reportLoadWithoutResult() {
        loadTimeMillis = System.currentTimeMillis()
        val loadDuration = loadTimeMillis - initTimeMillis
        val infos = AdLoadInfo(
            timestamp = loadTimeMillis,
            token = ObvavoAdsProvider.getInstance().oaid,
            placementName = placement?.placementName,
            sdkPlacement = placement?.sdkPlacement,
            sdkPlacementId = placement?.sdkPlacementId,
            load_startTime = initTimeMillis.formatTime(),
            load_endTime = loadTimeMillis.formatTime(),
            load_duration = loadDuration,
            load_err = 0,
            load_err_msg = "",
            load_sdk_code = "",
            load_sdk_msg = ""
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.LOAD, json)
    }

    /**
     * Sends the show event with an error. ecpm is always -1.0 here, and showTimeMillis is left
     * unchanged.
     */
    fun reportShow(errorInfo: ErrorInfo?) {
        // this timestamp is kept in the same field as the close time
        closeTimeMillis = System.currentTimeMillis()
        val inForeground = !ObvavoAdsProvider.getInstance().isInBackground
        val infos = AdShowInfo(
            timestamp = closeTimeMillis,
            token = ObvavoAdsProvider.getInstance().oaid,
            placementName = placement?.placementName,
            sdkPlacement = placement?.sdkPlacement,
            sdkPlacementId = placement?.sdkPlacementId,
            ecpm = -1.0,
            adnName = "",
            adnPlacementId = "",
            show_err = errorInfo?.code,
            show_err_msg = errorInfo?.message,
            show_sdk_code = errorInfo?.domain,
            show_sdk_msg = errorInfo?.detail,
            show_hide = if (debugMode) 1 else 0,
            in_foreground = inForeground
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.SHOW, json)
    }

    /**
     * Sets showTimeMillis, which reportClose uses as the start of the displayed duration.
     */
    fun reportShowWithoutResult(ecpm: Double) {
        showTimeMillis = System.currentTimeMillis()
        val inForeground = !ObvavoAdsProvider.getInstance().isInBackground
        val infos = AdShowInfo(
            timestamp = showTimeMillis,
            token = ObvavoAdsProvider.getInstance().oaid,
            placementName = placement?.placementName,
            sdkPlacement = placement?.sdkPlacement,
            sdkPlacementId = placement?.sdkPlacementId,
            ecpm = ecpm,
            adnName = "",
            adnPlacementId = "",
            show_err = 0,
            show_err_msg = "",
            show_sdk_code = "",
            show_sdk_msg = "",
            show_hide = if (debugMode) 1 else 0,
            in_foreground = inForeground
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.SHOW, json)
    }

    fun sendReport(
        adEvent: AdEvent,
        data: String
    ) {
        // While reporting is off, nothing is posted and no event is marked.
        if (!reportEnabled) {
            return
        }
        // each event is uploaded at most once
        if (reportedEvents[adEvent] == true) {
            adEvent.toString()
            return
        }
        // Marked before posting, so repeat calls during the request are dropped. ReportCallback
        // resets the entry only on failure.
        reportedEvents[adEvent] = true
        val reportTimestamp = System.currentTimeMillis()
        val userId = ObvavoAdsProvider.getInstance().userUuid
        val oaid = ObvavoAdsProvider.getInstance().oaid
        // Arguments are positional and must follow AdReportInfo's constructor order. The version
        // name fills two slots; ids the app cannot read (android id, gaid, meid, imei, mac) and
        // the app name are sent empty.
        val infos = AdReportInfo(
            reportTimestamp,
            userId,
            "",
            oaid,
            "",
            Build.MODEL,
            Build.VERSION.RELEASE,
            "",
            "",
            "",
            "",
            Build.BRAND,
            Build.MANUFACTURER,
            Build.VERSION.SDK_INT.toString(),
            packageName,
            "",
            versionName,
            versionName,
            appId,
            "",
            channelId,
            adEvent.code,
            data
        )
        val json = Gson().toJson(infos)
        // Kind 0 routes the response to the reportedEvents update for this event.
        HttpClientHolder.getInstance().postJson(
            "${com.obvavo.core.net.ServerConf.baseUrl}/report/v1/ad/ad_upload",
            json,
            ReportResult::class.java,
            ReportCallback(0, this, adEvent)
        )
    }
}

/*
 * Builds ad telemetry for one placement's load, show and close, serializes each payload with Gson,
 * wraps it in an AdReportInfo envelope with device and app details, and posts it to the ad upload
 * endpoint. Timestamps and counters recorded by earlier calls feed later payloads; for example,
 * reportShowWithoutResult sets the show start that reportClose measures from. sendReport lets an
 * AdEvent through only while its flag in reportedEvents is false. ReportCallback clears the flag
 * again when the server answers with a nonzero code or the request fails. Every upload is skipped
 * when the config switch read at construction is off.
 */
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

class AdReporter(
    debugMode: Boolean, placementInfo: PlacementInfo?
) {
    companion object {
        /**
         * Formats epoch milliseconds as a date-time in the device's default time zone and locale,
         * so 0 becomes 1970-01-01 00:00:00 under UTC; a new formatter is built on each call.
         */
        fun Long.formatTime(): String {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(Date(this))
        }
    }

    /**
     * Read once when the reporter is created, so later config changes do not affect this instance;
     * only a value of 1 enables uploads.
     */
    val reportEnabled: Boolean = AdConfManager.getInstance()
        .readAdControlByCode("reportAdInfoSwitch", 0) == 1

    /**
     * Start point for the load duration that reportLoad and reportLoadWithoutResult compute.
     */
    val initTimeMillis: Long = System.currentTimeMillis()
    val debugMode: Boolean
    val placement: PlacementInfo?
    var packageName: String = ""
    var versionName: String = ""
    var deviceId: String = ""
    var appId: String = ""
    var channelId: String = ""
    var loadTimeMillis = 0L
    /**
     * Stays 0 until reportShowWithoutResult runs; reportClose measures the show duration from it.
     */
    var showTimeMillis = 0L
    var closeTimeMillis = 0L
    /**
     * Incremented on every recordShow call and sent as showTimes in the close report.
     */
    var showCount = 0
    /**
     * Stays -1 until recordShow runs; if no show was recorded, the close report sends it
     * unchanged.
     */
    var firstShowTimeMillis = -1L

    init {
        this.debugMode = debugMode
        this.placement = placementInfo
        packageName = AndroidApplication.getApplication().packageName
        // versionName falls back to 1.0.0 both when the package lookup throws and when it returns
        // a null version name.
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
        // Both IDs default to an empty string when the platform config has no such key.
        appId = AdConfManager.getInstance().readPlatformConfWithKey("APP_ID", "")
        channelId = AdConfManager.getInstance().readPlatformConfWithKey("CHANNEL_ID", "")
    }

    /**
     * Per-event upload gate, with all three events starting at false; sendReport sets an entry to
     * true before posting, and ReportCallback rewrites it from the server result.
     */
    val reportedEvents =
        mapOf(
            Pair(AdEvent.LOAD, false),
             Pair(AdEvent.SHOW, false),
             Pair(AdEvent.CLOSE, false)
        ).toMutableMap()

    fun recordShow() {
        // The <= 0 test also treats the initial -1 as unset, so only the first call stores a time.
        if (firstShowTimeMillis <= 0) {
            firstShowTimeMillis = System.currentTimeMillis()
        }
        showCount++
    }

    fun reportClose(ecpm: Double) {
        closeTimeMillis = System.currentTimeMillis()
        // Example: a show that starts at 1000 ms and closes at 4000 ms gives a duration of 3000.
        val showDuration = closeTimeMillis - showTimeMillis
        val infos = AdCloseInfo(
            adCloseTimestamp = closeTimeMillis,
            deviceId = ObvavoAdsProvider.getInstance().oaid,
            adName = placement?.placementName,
            adId = placement?.sdkPlacement,
            adPosId = placement?.sdkPlacementId,
            ecpm = ecpm,
            supplierId = "",
            extras = "",
            startTime = showTimeMillis.formatTime(),
            endTime = closeTimeMillis.formatTime(),
            duration = showDuration,
            isDebugModel = if (debugMode) 1 else 0,
            showTimes = showCount,
            firstShowTimestamp = firstShowTimeMillis
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.CLOSE, json)
    }

    /**
     * A null errorInfo leaves all four error fields null, unlike reportLoadWithoutResult, which
     * sends code 0 and empty strings.
     */
    fun reportLoad(errorInfo: ErrorInfo?) {
        loadTimeMillis = System.currentTimeMillis()
        // Measured from construction; a reporter built at 10000 ms and loaded at 12500 ms reports
        // 2500.
        val loadDuration = loadTimeMillis - initTimeMillis
        val infos = AdLoadInfo(
            adLoadTimestamp = loadTimeMillis,
            deviceId = ObvavoAdsProvider.getInstance().oaid,
            adName = placement?.placementName,
            adId = placement?.sdkPlacement,
            adPosId = placement?.sdkPlacementId,
            initTime = initTimeMillis.formatTime(),
            loadTime = loadTimeMillis.formatTime(),
            duration = loadDuration,
            errorCode = errorInfo?.code,
            errorMessage = errorInfo?.message,
            errorDomain = errorInfo?.domain,
            errorDetail = errorInfo?.detail
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.LOAD, json)
    }

    fun reportLoadWithoutResult() {
        loadTimeMillis = System.currentTimeMillis()
        val loadDuration = loadTimeMillis - initTimeMillis
        val infos = AdLoadInfo(
            adLoadTimestamp = loadTimeMillis,
            deviceId = ObvavoAdsProvider.getInstance().oaid,
            adName = placement?.placementName,
            adId = placement?.sdkPlacement,
            adPosId = placement?.sdkPlacementId,
            initTime = initTimeMillis.formatTime(),
            loadTime = loadTimeMillis.formatTime(),
            duration = loadDuration,
            errorCode = 0,
            errorMessage = "",
            errorDomain = "",
            errorDetail = ""
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.LOAD, json)
    }

    /**
     * Sends ecpm as -1.0 and leaves showTimeMillis untouched. Both show methods share the SHOW
     * gate, so only the first one to run passes sendReport.
     */
    fun reportShow(errorInfo: ErrorInfo?) {
        // this timestamp is kept in the same field as the close time
        closeTimeMillis = System.currentTimeMillis()
        // 上报时应用是否在前台
        val inForeground = !ObvavoAdsProvider.getInstance().isInBackground
        val infos = AdShowInfo(
            adShowTimestamp = closeTimeMillis,
            deviceId = ObvavoAdsProvider.getInstance().oaid,
            adName = placement?.placementName,
            adId = placement?.sdkPlacement,
            adPosId = placement?.sdkPlacementId,
            ecpm = -1.0,
            supplierId = "",
            extras = "",
            errorCode = errorInfo?.code,
            errorMessage = errorInfo?.message,
            errorDomain = errorInfo?.domain,
            errorDetail = errorInfo?.detail,
            isDebugModel = if (debugMode) 1 else 0,
            inForeground = inForeground
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.SHOW, json)
    }

    /**
     * Records the show start that reportClose uses and sends a payload with error code 0 and empty
     * error strings.
     */
    fun reportShowWithoutResult(ecpm: Double) {
        showTimeMillis = System.currentTimeMillis()
        val inForeground = !ObvavoAdsProvider.getInstance().isInBackground
        val infos = AdShowInfo(
            adShowTimestamp = showTimeMillis,
            deviceId = ObvavoAdsProvider.getInstance().oaid,
            adName = placement?.placementName,
            adId = placement?.sdkPlacement,
            adPosId = placement?.sdkPlacementId,
            ecpm = ecpm,
            supplierId = "",
            extras = "",
            errorCode = 0,
            errorMessage = "",
            errorDomain = "",
            errorDetail = "",
            isDebugModel = if (debugMode) 1 else 0,
            inForeground = inForeground
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.SHOW, json)
    }

    /**
     * Returns early when reporting is disabled or the event's flag is already true; otherwise it
     * adds the envelope fields and posts.
     */
    fun sendReport(
        adEvent: AdEvent,
        data: String
    ) {
        if (!reportEnabled) {
            return
        }
        // each event is uploaded at most once
        if (reportedEvents[adEvent] == true) {
            adEvent.toString()
            return
        }
        // Set before the request goes out, so a repeat call during the upload is dropped;
        // ReportCallback re-arms the event if the upload is rejected or fails.
        reportedEvents[adEvent] = true
        val reportTimestamp = System.currentTimeMillis()
        val appKey = ObvavoAdsProvider.getInstance().userUuid
        val oaid = ObvavoAdsProvider.getInstance().oaid
        val brand = Build.BRAND
        val model = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        // Positional envelope: empty strings fill the positions this reporter has no value for,
        // versionName fills two neighbouring positions, and the event code and the serialized
        // payload come last.
        val infos = AdReportInfo(
            reportTimestamp,
            appKey,
            "",
            oaid,
            "",
            model,
            osVersion,
            "",
            "",
            "",
            "",
            brand,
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
        // The response is parsed as ReportResult and handed to ReportCallback kind 0, which
        // updates reportedEvents for this event.
        HttpClientHolder.getInstance().postJson(
            "${com.obvavo.core.net.ServerConf.baseUrl}/report/v1/ad/ad_upload",
            json,
            ReportResult::class.java,
            ReportCallback(0, this, adEvent)
        )
    }
}

// The report DTOs under the argument names this reporter uses; each value goes to the DTO field
// in the same position.
private fun AdLoadInfo(
    adLoadTimestamp: Long, deviceId: String, adName: String?, adId: String?, adPosId: String?, initTime: String,
    loadTime: String, duration: Long, errorCode: Int?, errorMessage: String?, errorDomain: String?, errorDetail: String?
) = AdLoadInfo(
    timestamp = adLoadTimestamp, token = deviceId, placementName = adName, sdkPlacement = adId, sdkPlacementId = adPosId,
    load_startTime = initTime, load_endTime = loadTime, load_duration = duration, load_err = errorCode,
    load_err_msg = errorMessage, load_sdk_code = errorDomain, load_sdk_msg = errorDetail
)

/**
 * The debug flag is written to show_hide, and the foreground state to in_foreground.
 */
private fun AdShowInfo(
    adShowTimestamp: Long, deviceId: String, adName: String?, adId: String?, adPosId: String?, ecpm: Double,
    supplierId: String, extras: String, errorCode: Int?, errorMessage: String?, errorDomain: String?,
    errorDetail: String?, isDebugModel: Int, inForeground: Boolean
) = AdShowInfo(
    timestamp = adShowTimestamp, token = deviceId, placementName = adName, sdkPlacement = adId, sdkPlacementId = adPosId,
    ecpm = ecpm, adnName = supplierId, adnPlacementId = extras, show_err = errorCode, show_err_msg = errorMessage,
    show_sdk_code = errorDomain, show_sdk_msg = errorDetail, show_hide = isDebugModel, in_foreground = inForeground
)

/**
 * The show count and the first-show timestamp go to show_click and show_clickTime.
 */
private fun AdCloseInfo(
    adCloseTimestamp: Long, deviceId: String, adName: String?, adId: String?, adPosId: String?, ecpm: Double,
    supplierId: String, extras: String, startTime: String, endTime: String, duration: Long, isDebugModel: Int,
    showTimes: Int, firstShowTimestamp: Long
) = AdCloseInfo(
    timestamp = adCloseTimestamp, token = deviceId, placementName = adName, sdkPlacement = adId, sdkPlacementId = adPosId,
    ecpm = ecpm, adnName = supplierId, adnPlacementId = extras, show_startTime = startTime, show_endTime = endTime,
    show_duration = duration, show_hide = isDebugModel, show_click = showTimes, show_clickTime = firstShowTimestamp
)

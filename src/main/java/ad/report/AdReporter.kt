package ad.report

import ad.session.ErrorInfo
import app.common.AppHelper
import app.net.HttpClientHolder
import com.google.gson.Gson
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.adTools.conf.PlacementInfo
import com.obvavo.ads.manager.AdConfManager
import com.obvavo.core.AndroidApplication
import com.obvavo.report.AdCloseInfo
import com.obvavo.report.AdLoadInfo
import com.obvavo.report.AdReportInfo
import com.obvavo.report.AdShowInfo
import com.obvavo.report.ReportResult
import com.vivo.ad.e.g_2
import ads2.ObvavoAdsProvider
import events.EventDispatcher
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
    var deviceId: String = ""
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
            result.getOrThrow()
        }
        appId = AdConfManager.getInstance().readPlatformConfWithKey("APP_ID", "")
        channelId = AdConfManager.getInstance().readPlatformConfWithKey("CHANNEL_ID", "")
        deviceId = AppHelper.getSdkConfig().getDeviceId()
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
     * close at 4000 ms gives 3000.
     */
    fun reportClose(clsDuration: Double) {
        closeTimeMillis = System.currentTimeMillis()
        val showDuration = closeTimeMillis - showTimeMillis
        val infos = AdCloseInfo(
            adCloseTimestamp = closeTimeMillis,
            deviceId = ObvavoAdsProvider.getInstance().oaid,
            adName = placement?.placementName,
            adId = placement?.sdkPlacement,
            adPosId = placement?.sdkPlacementId,
            clsDuration = clsDuration,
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

    fun reportLoad(errorInfo: ErrorInfo?) {
        loadTimeMillis = System.currentTimeMillis()
        // Counts from construction of this reporter. For example, created at 10000 and loaded at
        // 12500 gives 2500 ms.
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

    /**
     * Same report as reportLoad, but with code 0 and empty error fields.
     */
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
     * Sends the show event with an error. ecpm is always -1.0 here, and showTimeMillis is left
     * unchanged.
     */
    fun reportShow(errorInfo: ErrorInfo?) {
        // this timestamp is kept in the same field as the close time
        closeTimeMillis = System.currentTimeMillis()
        // The native flag is read only in mode 2. In every other mode it is false.
        val isNativeAd = if (EventDispatcher.mode == 2) {
            EventDispatcher.getValue(1982252820) as Boolean
        } else {
            false
        }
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
            isNativeAd = isNativeAd
        )
        val json = Gson().toJson(infos)
        sendReport(AdEvent.SHOW, json)
    }

    /**
     * Sets showTimeMillis, which reportClose uses as the start of the displayed duration.
     */
    fun reportShowWithoutResult(ecpm: Double) {
        showTimeMillis = System.currentTimeMillis()
        val isNativeAd = if (EventDispatcher.mode == 2) {
            EventDispatcher.getValue(1982252820) as Boolean
        } else {
            false
        }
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
            isNativeAd = isNativeAd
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
        val appKey = g_2.e(ObvavoAds)
        val oaid = ObvavoAdsProvider.getInstance().oaid
        val brand = AppHelper.getDeviceInfo().brand
        val model = AppHelper.getDeviceInfo().model
        val osVersion = AppHelper.getDeviceInfo().osVersion
        val imei = AppHelper.getDeviceInfo().imei
        val androidId = Build.VERSION.SDK_INT.toString()
        // Arguments are positional and must follow AdReportInfo's constructor order. The version
        // name fills two slots.
        val infos = AdReportInfo(
            reportTimestamp,
            appKey,
            "",
            oaid,
            "",
            imei,
            androidId,
            "",
            "",
            "",
            "",
            brand,
            model,
            osVersion,
            packageName,
            deviceId,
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

/*
 * Forwards ad lifecycle callbacks to reporting, sending each load, show, click, close and error
 * event to the ad-space reporter at most once per listener instance. The once-only check lives in
 * reportOnce, which keeps a flag for every event key it has seen. Show and click also post a
 * statistics event on every call. They send one AdReporter report each, guarded by their own
 * booleans. Errors also send their code and messages to statistics on each call.
 */
package ads.task

import com.obvavo.core.statistics.ReportEventFactory
import com.obvavo.core.tool.MapWrapper
import ad.listener.AdListener
import ad.report.AdEvent
import ad.report.AdSpaceReporter
import ad.core.AdError2
import ads2.Ad
import ads2.ObvavoAdsProvider

abstract class AdEventListener : AdListener {

    /**
     * Keyed by event.key. An entry turns true the first time that event passes reportOnce and
     * never goes back to false.
     */
    private val reportedFlags: MapWrapper = MapWrapper()  // 上报信息记录，防止已经上报过的事件重复上报
    private var displayed = false
    private var clicked = false

    /**
     * 如果已经上报过某事件则返回true，否则记录该事件并返回false
     */
    fun reportOnce(event: AdEvent): Boolean {
        // opt falls back to false, so an event not seen before counts as unreported. The first
        // AD_SHOW call returns false and stores true, and a second call returns true, so
        // adongoReport is skipped.
        return if (reportedFlags.opt(event.key, false)) {
            true
        } else {
            reportedFlags.put(event.key, true)
            false
        }
    }

    override fun onAdLoaded(ad: Ad) {
        val event = AdEvent.AD_LOAD_SUCCESS
        if (!reportOnce(event)) {
            adongoReport(ad, event)
        }
    }

    open fun onDisplayed(ad: Ad) {
        ReportEventFactory.make().onEvent("s_Native")
        // This flag is separate from reportedFlags, so the AdReporter show report and the ad-space
        // AD_SHOW report are each limited to once on their own.
        if (!displayed) {
            displayed = true

            AdReporter.instance.reportAdShow(ad.getPlacementId(), ad.getAdType()!!.adType)
        }
        val event = AdEvent.AD_SHOW
        if (!reportOnce(event)) {
            adongoReport(ad, event)
        }
    }

    /**
     * Declared final, so subclasses cannot replace the click reporting, unlike onDisplayed and
     * onAdClosed.
     */
    final override fun onAdClicked(ad: Ad) {
        ReportEventFactory.make().onEvent("c_Native")
        if (!clicked) {
            clicked = true
            AdReporter.instance.reportAdClick(ad.getPlacementId(), ad.getAdType()!!.adType)
        }
        val event = AdEvent.AD_CLICK
        if (!reportOnce(event)) {
            adongoReport(ad, event)
        }
    }

    open fun onAdClosed(ad: Ad) {
        val event = AdEvent.AD_CLOSE
        if (!reportOnce(event)) {
            adongoReport(ad, event)
        }
    }

    override fun onError(ad: Ad, adError: AdError2) {
        ReportEventFactory.make().onEvent(
            ad.getAdType()?.adType ?: "errorAdType",
            adError.code,
            adError.errorMessage,
            adError.platformErrorCode,
            ""
        )
        val event = AdEvent.AD_ERROR
        if (!reportOnce(event)) {
            adongoReport(ad, event)
        }
    }

    private fun adongoReport(ad: Ad, event: AdEvent) {
        // Sends the provider's user uuid, the event, the placement id and the ad type.
        AdSpaceReporter.getDefaultInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid,
            event,
            ad.getPlacementId(),
            ad.getAdType()?.adType,
            false
        )
    }
}

/*
 * Reports an interstitial ad's lifecycle callbacks to three sinks: a statistics event on four of
 * the five callbacks, a one-time AdReporter upload for show and click, and an AdSpaceReporter
 * state report. The statistics event runs first and is never deduplicated. Show and click uploads
 * each have their own flag, while every AdSpaceReporter report passes through reportOnce, whose
 * map all five callbacks share. This state is per instance and never reset.
 */
package ads.task

import ad.listener.AdDisplayListener
import ad.core.AdError2
import ad.report.AdEvent
import ad.report.AdSpaceReporter
import ads2.Ad
import ads2.ObvavoAdsProvider
import com.obvavo.core.statistics.ReportEventFactory
import com.obvavo.core.tool.MapWrapper

abstract class InterstitialAdListener : AdDisplayListener {

    /**
     * Guards only the AdReporter upload; the AdSpaceReporter show state is deduplicated separately
     * through reportedEvents.
     */
    private var displayReported = false
    private var clickReported = false
    /**
     * Keyed by the event's key; a key not yet stored reads as false through opt.
     */
    private val reportedEvents = MapWrapper()

    /**
     * Returns true when the key is already marked, telling the caller to stop; otherwise marks it
     * and returns false, so the first AD_CLICK gives false and the second true.
     */
    private fun reportOnce(event: AdEvent): Boolean {
        val key = event.key
        if (reportedEvents.opt(key, false)) {
            return true
        }
        reportedEvents.put(key, true)
        return false
    }

    override fun onDisplayed(ad: Ad) {
        ReportEventFactory.make().onEvent("s_Interstitial")

        // The show upload runs at most once per instance. getAdType() must be non-null here, or !! throws.
        if (!displayReported) {
            displayReported = true
            // The placement id cast throws if the id is null or not a String, and this runs before
            // the dedup check.
            AdReporter.instance
                .reportAdShow(
                    ad.getPlacementId() as String,
                    ad.getAdType()!!.getAdType()
                )
        }

        // 若广告故意连续上报2次, 第2次直接退出
        val event = AdEvent.AD_SHOW
        if (reportOnce(event)) {
            return
        }

        // Here a null ad type is passed on as null, unlike the !! used for the AdReporter upload.
        AdSpaceReporter.getInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid,
            event,
            ad.getPlacementId() as String,
            ad.getAdType()?.getAdType(),
            false
        )
    }

    override fun onAdLoaded(ad: Ad) {
        // 若广告故意连续上报2次, 第2次直接退出
        val event = AdEvent.AD_LOAD_SUCCESS
        if (reportOnce(event)) {
            return
        }

        AdSpaceReporter.getInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid,
            event,
            ad.getPlacementId() as String,
            ad.getAdType()?.getAdType(),
            false
        )
    }

    override fun onAdClicked(ad: Ad) {
        ReportEventFactory.make().onEvent("c_Interstitial")

        // The click upload runs at most once per instance, even when the ad reports several clicks.
        if (!clickReported) {
            clickReported = true
            AdReporter.instance
                .reportAdClick(
                    ad.getPlacementId() as String,
                    ad.getAdType()!!.getAdType()
                )
        }

        // 若广告故意连续上报2次, 第2次直接退出
        val event = AdEvent.AD_CLICK
        if (reportOnce(event)) {
            return
        }

        AdSpaceReporter.getInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid,
            event,
            ad.getPlacementId() as String,
            ad.getAdType()?.getAdType(),
            false
        )
    }

    override fun onDismissed(ad: Ad) {
        ReportEventFactory.make().onEvent("dm_inters")

        // 若广告故意连续上报2次, 第2次直接退出
        val event = AdEvent.AD_CLOSE
        if (reportOnce(event)) {
            return
        }

        AdSpaceReporter.getInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid,
            event,
            ad.getPlacementId() as String,
            ad.getAdType()?.getAdType(),
            false
        )
    }

    override fun onError(ad: Ad, adError: AdError2) {
        // The event name is the ad type string, or a fixed fallback label when it is null; the
        // error code, message and platform code follow, then an empty string.
        ReportEventFactory.make().onEvent(
            ad.getAdType()?.getAdType() ?: "errorAdType",
            adError.code,
            adError.errorMessage,
            adError.platformErrorCode,
            ""
        )

        // 若广告故意连续上报2次, 第2次直接退出
        val event = AdEvent.AD_ERROR
        if (reportOnce(event)) {
            return
        }

        AdSpaceReporter.getInstance().reportAdState(
            ObvavoAdsProvider.getInstance().userUuid,
            event,
            ad.getPlacementId() as String,
            ad.getAdType()?.getAdType(),
            false
        )
    }
}

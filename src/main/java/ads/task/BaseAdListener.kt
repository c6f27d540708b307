/*
 * Maps listener callbacks onto ad-space state logs: load success, click, error and close each
 * become one AdEvent, and the flag map, keyed by the event's key, lets only the first of each
 * through. Subclasses share the guard via isReported and can override the close and reward hooks.
 */
package ads.task

import ad.core.AdError2
import ad.listener.AdListener
import ad.report.AdEvent
import ad.report.AdSpaceReporter
import ads2.Ad
import ads2.ObvavoAdsProvider
import com.obvavo.core.statistics.ReportEventFactory
import com.obvavo.core.tool.MapWrapper

/**
 * Event-report base of the reward video listeners, sibling of AdEventListener: each AdEvent goes
 * to the ad-space log at most once per instance. rewardEarned marks that the show upload is done
 * (set by AdEventCallback).
 */
open class BaseAdListener : AdListener {

    var rewardEarned = false
    private val reportedEvents = MapWrapper()

    /**
     * Returns true if this event was already reported, and marks it as reported on its first call.
     */
    fun isReported(event: AdEvent): Boolean {
        if (reportedEvents.opt(event.key, false)) {
            return true
        }
        reportedEvents.put(event.key, true)
        return false
    }

    private fun report(ad: Ad, event: AdEvent) {
        if (!isReported(event)) {
            AdSpaceReporter.getDefaultInstance().reportAdState(
                ObvavoAdsProvider.getInstance().userUuid, event, ad.placementId, ad.adType?.adType, false
            )
        }
    }

    override fun onAdLoaded(ad: Ad) = report(ad, AdEvent.AD_LOAD_SUCCESS)

    override fun onAdClicked(ad: Ad) = report(ad, AdEvent.AD_CLICK)

    override fun onError(ad: Ad, adError: AdError2) {
        // ReportEventFactory hears every error, because it runs before the guard; only the
        // ad-space AD_ERROR log is limited to one per listener. A null ad type is sent as
        // errorAdType.
        ReportEventFactory.make().onEvent(
            ad.adType?.adType ?: "errorAdType", adError.code, adError.errorMessage, adError.platformErrorCode, ""
        )
        report(ad, AdEvent.AD_ERROR)
    }

    /**
     * Nothing in this class calls it; subclasses override it.
     */
    open fun onRewardEarned(ad: Ad) {}

    open fun reportAdClose(ad: Ad) = report(ad, AdEvent.AD_CLOSE)
}

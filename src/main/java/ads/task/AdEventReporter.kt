/*
 * Listens to one banner ad's lifecycle, reports its events to the ad-space reporter and ends the
 * load coroutine that created it. A successful load resumes that coroutine with true and an error
 * resumes it with false. Per-instance flags and a map of sent event keys make the show and click
 * uploads and each AdEvent report happen once, while the plain "s_Banner" and "c_Banner" events
 * fire every time. Close and error also notify the BannerLoadCallback.
 */
package ads.task

import ad.core.AdError2
import ad.listener.AdListener
import ad.report.AdEvent
import ad.report.AdSpaceReporter
import ads2.Ad
import ads2.ObvavoAdsProvider
import com.obvavo.ad.AdPlatformType
import com.obvavo.ads.factory3.AdFactoryHub
import com.obvavo.core.AndroidApplication
import com.obvavo.core.statistics.ReportEventFactory
import com.obvavo.core.tool.MapWrapper
import kotlinx.coroutines.CancellableContinuation

// banner广告监听器：上报广告事件并恢复加载协程
internal class AdEventReporter(
    private val continuation: CancellableContinuation<Boolean>,
    private val loadCallback: BannerLoadCallback
) : AdListener {

    private var impressionReported = false
    private var clickReported = false
    /**
     * Holds the keys of AdEvents this instance has already reported. Only markEventSent reads and
     * fills it.
     */
    private val sentEvents = MapWrapper()

    /**
     * Test-and-set on sentEvents: the first call for an event key records the key and returns
     * false, and every later call returns true. For example, a second AD_SHOW for the same
     * listener is dropped by reportEvent.
     */
    private fun markEventSent(event: AdEvent): Boolean {
        val eventName = event.key
        val sent = sentEvents.opt(eventName, false)
        //如果当前事件没有发送过 返回false
        if (!sent) {
            sentEvents.put(eventName, true)
            return false
        }
        //如果当前事件已经发送过
        return true
    }
    private inline fun reportEvent(
        event: AdEvent,
        ad: Ad
    ) {
        if (!markEventSent(event)) {
            AdSpaceReporter.getDefaultInstance()
                .reportAdState(
                    ObvavoAdsProvider.getInstance().userUuid,
                    event,
                    ad.placementId,
                    ad.adType?.adType ,
                    false
                )
        }

    }
    /**
     * The load success is reported before the waiting coroutine is resumed with true. The web view
     * is resumed last.
     */
    override fun onAdLoaded(ad: Ad) {
        reportEvent(AdEvent.AD_LOAD_SUCCESS,ad)
        continuation.resumeIfActive(true)
        ObvavoAdsProvider.getInstance().resumeWebView()
    }

    /**
     * "s_Banner" is sent on every show. The show upload runs only on the first impression.
     */
    fun onAdShown(ad: Ad) {
            ReportEventFactory.make().onEvent("s_Banner")
        if (!impressionReported) {
            impressionReported = true
            AdReporter.instance.reportAdShow(ad.placementId, ad.adType!!.adType)
        }
        reportEvent(AdEvent.AD_SHOW,ad)
    }

    /**
     * "c_Banner" is sent on every click. The click upload runs only on the first click.
     */
    override fun onAdClicked(ad: Ad) {
            ReportEventFactory.make().onEvent("c_Banner")
        if (!clickReported) {
            clickReported = true
            AdReporter.instance.reportAdClick(ad.placementId, ad.adType!!.adType)
        }
        reportEvent(AdEvent.AD_CLICK,ad)
    }

    /**
     * Stamps the factory's last show time at close, the same timestamp BannerShowTask sets after a
     * successful load.
     */
    fun onAdClosed(ad: Ad) {
        AdFactoryHub.instance.lastShowTimeStamp.set(System.currentTimeMillis())
        reportEvent(AdEvent.AD_CLOSE,ad)
        loadCallback.onClosed()
        ObvavoAdsProvider.getInstance().resumeWebView()
    }

    override fun onError(ad: Ad, adError: AdError2) {
        // When the ad has no type, "errorAdType" is sent in its place, along with the error's
        // code, message and platform code.
        ReportEventFactory.make().onEvent( ad.adType?.adType ?: "errorAdType"
            ,  adError.code, adError.errorMessage, adError.platformErrorCode,"")
        reportEvent(AdEvent.AD_ERROR,ad)
        // 华为平台加载失败时同样更新上次展示时间
        if (AndroidApplication.queryAdPlatform() == AdPlatformType.HUAWEI) {
            AdFactoryHub.instance.lastShowTimeStamp.set(System.currentTimeMillis())
        }
        loadCallback.onError()
        ad.placementId
        // The loader is resumed with false only after the callback has been told of the error.
        continuation.resumeIfActive(false)
    }
}

/*
 * Turns five untyped arguments into an ad id, a type name, a flag, an eCPM and a listener, then
 * starts a load for the one format picked by the constructor's adType. The banner, interstitial,
 * reward video and splash branches follow the same steps. Each reports an AD_LOAD state, reads
 * placement info and a load config from the AdManager singleton, and builds a request. It then
 * wraps that request in a DeferredCall and LoadTask and queues it through ReaderSupport. The
 * native branches skip the report and the queue and call AdManager's native loaders directly.
 * Every branch builds its own callback from the listener, eCPM, controller, type name and
 * activity.
 */
package ad.control

import android.app.Activity
import ad.report.AdEvent
import ad.report.AdReporter
import ad.report.AdSpaceReporter
import ads3.AdManager
import ads3.ContainerAdRequest
import ads3.FullScreenAdRequest
import app.common.DeferredCall
import collections.readonly.ReaderSupport
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.R
import task.LoadTask

/**
 * Loads one kind of ad, selected by [adType], when invoked with
 * (adId, adType, isMj, ecpm, listener).
 */
class AdLoadLambda(
    private val manager: AdController,
    private val activity: Activity,
    private val adType: Int
) : (Any?, Any?, Any?, Any?, Any?) -> Unit {

    /**
     * Takes the activity first and only reorders the arguments for the primary constructor.
     */
    constructor(activity: Activity, manager: AdController, adType: Int) : this(manager, activity, adType)

    /**
     * All five casts run before any branch, so a caller must pass the arguments in exactly this
     * order. A wrong type throws ClassCastException, and a null fails the cast to a non-null type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
        val adId = p1 as String
        val adTypeName = p2 as String
        val isMj = p3 as Boolean
        // Any Number is accepted here, so an Int 12 becomes 12.0.
        val ecpm = (p4 as Number).toDouble()
        val listener = p5 as ConfCallbackRunner
        // adType picks the format: 0 banner, 1 interstitial, 2 and 3 native template, 4 and 5
        // native, 6 reward video, anything else splash.
        when (this.adType) {
            0 -> {
                // If the banner container is not found, nothing happens at all, not even the
                // AD_LOAD report.
                val layout = manager.findContainer(activity, R.id.new_banner_container)
                if (layout != null) {
                    val adManager = AdManager.instance
                    val callback = BannerCallback(listener, ecpm, manager, adTypeName, activity)
                    // The report is sent before the request is built or queued, so AD_LOAD is
                    // recorded whether or not the queued load later succeeds.
                    AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.getInstance().userUuid, AdEvent.AD_LOAD, adId, adTypeName, true)
                    val info = adManager.getPlacementInfo(adId)
                    val reportInfo = AdReporter(true, info)
                    val config = adManager.getLoadConfig(adId)
                    // The trailing 0 is the only argument that differs from the splash branch's
                    // ContainerAdRequest, which passes 1.
                    val request = ContainerAdRequest(reportInfo, adId, adTypeName, adManager, activity, layout, isMj, callback, 0)
                    // The request does not run here; it is queued through ReaderSupport together
                    // with the load config for this adId.
                    ReaderSupport.submit(LoadTask(DeferredCall(request, 7), 38739983, config))
                }
            }

            // The interstitial needs no container, so this branch always reports and queues a
            // request.
            1 -> {
                val adManager = AdManager.instance
                val callback = InterstitialAdController(listener, ecpm, manager, adTypeName, activity)
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.getInstance().userUuid, AdEvent.AD_LOAD, adId, adTypeName, true)
                val info = adManager.getPlacementInfo(adId)
                val reportInfo = AdReporter(true, info)
                val config = adManager.getLoadConfig(adId)
                // This constructor takes adManager first; the reward video branch uses the
                // overload that takes reportInfo first.
                val request = FullScreenAdRequest(adManager, reportInfo, adId, adTypeName, activity, isMj, callback)
                ReaderSupport.submit(LoadTask(DeferredCall(request, 8), 1779290127, config))
            }

            2 -> {
                // Types 2 and 3 share the template container and loadNativeAd and differ only in
                // their controller class. Neither of them reports AD_LOAD or goes through
                // ReaderSupport.
                val layout = manager.findContainer(activity, R.id.new_native_template_container)
                if (layout != null) {
                    val adManager = AdManager.instance
                    adManager.loadNativeAd(
                        activity, layout, adId, adTypeName, isMj,
                        NativeTemplateAdController(listener, ecpm, manager, adTypeName, activity)
                    )
                }
            }

            3 -> {
                val layout = manager.findContainer(activity, R.id.new_native_template_container)
                if (layout != null) {
                    val adManager = AdManager.instance
                    adManager.loadNativeAd(
                        activity, layout, adId, adTypeName, isMj,
                        NativeTemplateInterstitialController(listener, ecpm, manager, adTypeName, activity)
                    )
                }
            }

            // Types 4 and 5 use the same container but call loadNativeAdAlternate instead.
            4 -> {
                val layout = manager.findContainer(activity, R.id.new_native_template_container)
                if (layout != null) {
                    val adManager = AdManager.instance
                    adManager.loadNativeAdAlternate(
                        activity, layout, adId, adTypeName, isMj,
                        NativeAdController(listener, ecpm, manager, adTypeName, activity)
                    )
                }
            }

            5 -> {
                val layout = manager.findContainer(activity, R.id.new_native_template_container)
                if (layout != null) {
                    val adManager = AdManager.instance
                    adManager.loadNativeAdAlternate(
                        activity, layout, adId, adTypeName, isMj,
                        NativeInterstitialAdController(listener, ecpm, manager, adTypeName, activity)
                    )
                }
            }

            // Like the interstitial branch, reward video needs no container and always reports and
            // queues.
            6 -> {
                val adManager = AdManager.instance
                val callback = RewardVideoController(listener, ecpm, manager, adTypeName, activity)
                AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.getInstance().userUuid, AdEvent.AD_LOAD, adId, adTypeName, true)
                val info = adManager.getPlacementInfo(adId)
                val reportInfo = AdReporter(true, info)
                val config = adManager.getLoadConfig(adId)
                val request = FullScreenAdRequest(reportInfo, adId, adTypeName, adManager, activity, isMj, callback)
                ReaderSupport.submit(LoadTask(DeferredCall(request, 9), 1654979410, config))
            }

            else -> {
                // Any other value, including negatives, lands here, so adType 7 or -1 both load
                // into the splash container.
                val layout = manager.findContainer(activity, R.id.new_spalsh_container)
                if (layout != null) {
                    val adManager = AdManager.instance
                    val callback = SplashController(listener, ecpm, manager, adTypeName, activity)
                    AdSpaceReporter.getDefaultInstance().reportAdState(ObvavoAds.getInstance().userUuid, AdEvent.AD_LOAD, adId, adTypeName, true)
                    val info = adManager.getPlacementInfo(adId)
                    val reportInfo = AdReporter(true, info)
                    val config = adManager.getLoadConfig(adId)
                    val request = ContainerAdRequest(reportInfo, adId, adTypeName, adManager, activity, layout, isMj, callback, 1)
                    ReaderSupport.submit(LoadTask(DeferredCall(request, 6), -39458678, config))
                }
            }
        }
    }
}

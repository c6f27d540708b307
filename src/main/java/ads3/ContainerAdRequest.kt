/*
 * The three onLoaded overloads all go to show, which reports the load, applies the MJ setting,
 * attaches the session and binds a reporting listener. That listener is BannerAdListener for kind
 * 0 and NativeAdListener for any other kind, so kinds 1 and 2 share one listener type.
 */
package ads3

import ad.control.BannerCallback
import ad.report.AdReporter
import ad.session.ActivityListener
import ad.session.ActivitySession
import ad.session.AdSessionBase
import ad.session.BannerListener
import ad.session.BannerSession
import ad.session.ErrorInfo
import ad.session.InterstitialEventListener
import ad.session.InterstitialSession
import android.app.Activity
import android.widget.FrameLayout
import apk.util.PluginReporter
import com.obvavo.ads.AdType

/**
 * Load listener for an ad shown inside [container]: kind 0 a banner, 1 a splash, 2 a native ad.
 * A loaded session is put into the container and bound to the reporting listener; a failed load
 * is reported and handed back to [callback] so the scheduler can try the next entry.
 */
class ContainerAdRequest(
    private val reportInfo: AdReporter,
    private val adId: String,
    private val adType: String,
    private val manager: AdManager,
    private val activity: Activity,
    private val container: FrameLayout,
    private val isMj: Boolean,
    private val callback: AdCallback,
    private val kind: Int
) : BannerListener, InterstitialEventListener, ActivityListener {

    override fun onLoaded(session: BannerSession) = show(session)

    override fun onLoaded(session: InterstitialSession) = show(session)

    override fun onLoaded(session: ActivitySession) = show(session)

    override fun onLoadFailed(error: ErrorInfo) {
        // The hand-back is callback.load(), the same call BannerAdListener makes through adView on
        // a show error.
        reportInfo.reportLoad(error)
        callback.load()
    }

    private fun show(session: AdSessionBase) {
        reportInfo.reportLoadWithoutResult()
        // The type is found by matching adType against each AdType's string; with no match null is
        // passed, and applyEngagement sends a null type string.
        manager.applyEngagement(session, isMj, AdType.values().firstOrNull { it.adType == adType })
        val cleanup = ViewCleanupAction(container)
        // A banner replaces the one shown before it.
        if (kind == 0) cleanup()
        session.attachContainer(container)
        if (kind == 0) {
            // Kind 0 requires a BannerSession and a BannerCallback; the casts throw otherwise.
            val listener = BannerAdListener(reportInfo, session as BannerSession, adId, adType, callback as BannerCallback, manager, cleanup)
            session.bindListener(PluginReporter(listener, 12))
        } else {
            val listener = NativeAdListener(reportInfo, session, adId, adType, callback, container, manager, cleanup)
            session.bindListener(PluginReporter(listener, 11))
        }
    }
}

/*
 * Receives the plugin's load result for one full-screen ad request. On success it prepares the
 * session and binds a FullScreenAdListener to it, so the session's show events reach the reporters
 * and the controller. kind is fixed by the constructor called, and it picks the AdType given to
 * applyEngagement, the adType of the listener and the PluginReporter kind, 14 or 16.
 */
package ads3

import ad.report.AdReporter
import ad.session.ErrorInfo
import ad.session.InterstitialSession
import ad.session.NativeListener
import android.app.Activity
import apk.util.PluginReporter
import com.obvavo.ads.AdType

/**
 * Load listener for a full-screen ad over [activity]. The constructor with the manager first
 * loads an interstitial (kind 0), the one with the reporter first a reward video (kind 1).
 */
class FullScreenAdRequest private constructor(
    private val kind: Int,
    private val manager: AdManager,
    private val reportInfo: AdReporter,
    private val adId: String,
    private val adType: String,
    private val activity: Activity,
    private val isMj: Boolean,
    private val callback: AdCallback
) : NativeListener {

    constructor(manager: AdManager, reportInfo: AdReporter, adId: String, adType: String, activity: Activity, isMj: Boolean, callback: AdCallback) :
        this(0, manager, reportInfo, adId, adType, activity, isMj, callback)

    constructor(reportInfo: AdReporter, adId: String, adType: String, manager: AdManager, activity: Activity, isMj: Boolean, callback: AdCallback) :
        this(1, manager, reportInfo, adId, adType, activity, isMj, callback)

    /**
     * The load is reported first. Engagement and the activity are then applied to the session, so
     * both are in place before the listener is bound.
     */
    override fun onLoaded(session: InterstitialSession) {
        reportInfo.reportLoadWithoutResult()
        manager.applyEngagement(session, isMj, if (kind == 0) AdType.INTERSTITIAL_AD else AdType.REWARD_VIDEO_AD)
        session.params.putActivity(activity)
        val listener = FullScreenAdListener(reportInfo, session, adId, adType, callback, manager, kind)
        // ValueCallback switches on this kind. 14 reaches its RewardListener case and 16 its
        // default RewardEventListener case, and FullScreenAdListener implements both.
        session.bindListener(PluginReporter(listener, if (kind == 0) 14 else 16))
    }

    override fun onLoadFailed(error: ErrorInfo) {
        reportInfo.reportLoad(error)
        // No session or listener is made on failure; the error is reported and then
        // callback.load() is called.
        callback.load()
    }
}

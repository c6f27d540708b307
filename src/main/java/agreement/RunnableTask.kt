/*
 * Runs one deferred action on an untyped target, picked by type. Each branch casts the target to
 * its own type, so a mismatched target makes run throw ClassCastException. The branches hide a
 * view, empty a banner and relayout its parent, attach a listener to an interstitial and dispatch
 * its load request, start a looping loading animation, or report video-count events. Types 3, 4
 * and 6 only hand the target to a static call.
 */
package agreement

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewParent
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ProcessLifecycleOwner
import ad.report.AdReporter
import ad.session.ForwardingRewardCallback
import ad.session.ReportingHandler
import ads.vivo.reward.BannerAdController
import ads2.BannerAdView
import ads3.AdManager
import apk.util.PluginReporter
import app.ads.BranchLambda
import norrelia.AdStatsUtil
import norrelia.OptionalBox
import anim.AnimatorUpdateAdapter
import anim.MultiAnimatorListener
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.adTools.conf.PlacementInfo
import com.obvavo.ads.component.ObvavoSplashActivity
import com.obvavo.core.statistics.ReportEventFactory
import com.zlrab.view.loading.BallZoomLoadView
import dispatch.EventDispatcher
import interstitial.InterstitialAd
import interstitial.InterstitialAdListener

class RunnableTask(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (target as View).visibility = View.GONE
            }
            1 -> {
                // The banner ad may be null; the box carries that, so clearing its views and
                // relayout of its parent are both skipped.
                val optionalBox = OptionalBox.of((target as BannerAdController).ad as BannerAdView?)
                val layout = optionalBox.value
                if (layout != null) {
                    (layout as BannerAdView).removeAllViews()
                }
                // The parent is looked up only when a banner exists, and asking it for layout lets
                // it re-measure after its children were removed.
                val parent = (if (!optionalBox.isPresent()) OptionalBox.empty<ViewParent>()
                else OptionalBox.of((optionalBox.value as BannerAdView).parent)).value
                if (parent != null) {
                    (parent as ViewParent).requestLayout()
                }
            }
            2 -> {
                val ad = target as InterstitialAd
                // The listener is built from the splash state at run time and stored in the ad's
                // holder; it is then read back before the request is built.
                val adListener = InterstitialAdListener(ad, ad.getSplashState().state)
                val listenerBox = ad.listenerHolder
                listenerBox.value = adListener
                val current = listenerBox.value
                if (current != null) {
                    val listener = current as InterstitialAdListener
                    // The loading flag and load state are set before the request is queued, so
                    // they are already in place when the load callback is called.
                    ad.loaded.set(true)
                    // Throws NullPointerException if no placement is configured for the ad's
                    // placement id.
                    val info: PlacementInfo = AdManager.instance.getPlacementInfo(ad.placementId)!!
                    ad.loader = AdReporter(false, info)
                    val adUnitId: String = info.sdkPlacementId
                    val request = ForwardingRewardCallback(adUnitId)
                    // The stored listener is wrapped with selector 6 and dispatched with the
                    // request built from the SDK placement id.
                    val callback = PluginReporter(listener, 6)
                    EventDispatcher.dispatch(ReportingHandler(callback, -39458678, request))
                }
            }
            3 -> ProcessLifecycleOwner.a(target as ProcessLifecycleOwner)
            4 -> {
                ObvavoAds.update(target as Activity)
            }
            5 -> {
                val view = target as BallZoomLoadView
                val updateCallback = BranchLambda(view, 3)
                val interpolator = LinearInterpolator()
                val noOp: (Animator) -> Unit = {}
                val onStart = noOp
                val onEnd = noOp
                val onCancel = noOp
                val onRepeat = noOp
                val onPause = noOp
                val onResume = noOp
                // stop a running animation before starting a new one
                val oldAnimator = view.valueAnimator
                if (oldAnimator != null) {
                    view.clearAnimation()
                    oldAnimator.cancel()
                    oldAnimator.end()
                    oldAnimator.repeatMode
                }
                // Animates 0 to 1 over 1000 ms, then back to 1 to 0, forever until cancelled; each
                // frame goes to the view through BranchLambda with selector 3.
                val updateListener = AnimatorUpdateAdapter { updateCallback(it) }
                val animListener = MultiAnimatorListener(onStart, onEnd, onCancel, onRepeat, onPause, onResume)
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.duration = 1000L
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                animator.interpolator = interpolator
                animator.addUpdateListener(updateListener)
                animator.addListener(animListener)
                animator.start()
                // Kept on the view so the next run can cancel this animator before starting
                // another.
                view.valueAnimator = animator
            }
            6 -> ObvavoSplashActivity.closeSplash(target as ObvavoSplashActivity)
            else -> {
                runCatching {
                    // Counts above 100 share one bucket: 42 gives "v_Video_42", 150 gives
                    // "v_Video_100+". runCatching drops any failure from the count or the
                    // reporting.
                    val count: Int = AdStatsUtil.getVideoCount()
                    val customModuleName: String = "v_Video_" + (if (count <= 100) count.toString() else "100+")
                    ReportEventFactory.make().onEvent(customModuleName)
                    ReportEventFactory.make().onEvent("s_Video")
                }
            }
        }
    }

}

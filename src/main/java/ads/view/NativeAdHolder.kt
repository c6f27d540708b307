/*
 * Hosts a self-rendered native ad inside an activity's ad container. Construction picks container
 * type 3 or 2, adds a hidden FrameLayout child to it and inflates the ad layout. load later places
 * that layout in the child with the session's media view, hands it to the session and makes it
 * visible. Ad and session callbacks are forwarded to the AdEventListener held in the LayoutHolder
 * state, with listener as the first argument.
 */
package ads.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import norrelia.OptionalBox
import agreement.MultiCallback
import ad.api.NativeAdApi
import ad.core.AdError2
import ad.session.ErrorInfo
import ad.session.NativeSession
import ad.session.NativeViewListener
import app.ads.adapter.SelfRenderAdApi
import com.obvavo.vivoAdapter.ad.VivoAdLoader
import ads2.Ad
import ads2.NativeAdWrapper
import ads.task.AdContainerHelper
import ads.task.AdEventListener
import app.view.LayoutHolder
import com.obvavo.ads.AdType
import com.obvavo.ads.R
import com.obvavo.ads.manager.AdConfManager
import com.obvavo.core.tool.MapWrapper

class NativeAdHolder(
    activityContext: Activity,
    mapWrapper: MapWrapper,
    mNativeAd: NativeAdWrapper?
) : BaseAdView(activityContext, mapWrapper, LayoutHolder(), mNativeAd), NativeAdApi, NativeViewListener {

    /**
     * Stays empty when no container is found; show then reports CONTAINER_NULL and load reports
     * AD_NOT_READY.
     */
    private val adView: OptionalBox<View> = OptionalBox.empty<View>()

    init {
        AdContainerHelper.getAdContainer(activityContext, 1)

        val showNativeExpressOnInter: Boolean =
            AdConfManager.getInstance().obtainshowNativeExpressOnInterSwitch()

        // 1. 先取出真正的广告类型信息
        val shouldLoadNativeAdEx = when (adType) {
            AdType.NATIVE_AD_EX,
            AdType.NATIVE_VIDEO_AD_EX,
                -> true  // 明确的EX类型，需要根据开关决定
            else -> false
        }

        // 2. 根据广告类型和开关状态获取容器类型
        val containerType = if (showNativeExpressOnInter && shouldLoadNativeAdEx) {
            3
        } else {
            2
        }

        // With no container the run block is skipped and adView stays empty; -1 and -2 are
        // MATCH_PARENT width and WRAP_CONTENT height.
        AdContainerHelper.getAdContainer(activityContext, containerType)
            ?.run {
                FrameLayout(activityContext).also {
                    addView(it, FrameLayout.LayoutParams(-1, -2))
                    // Kept GONE until load succeeds, so isValid reports false before rendering.
                    it.visibility = View.GONE
                    adView.value = it
                }
            }

        container.value = inflateContainer(R.layout.native_v21)
    }

    override fun getLayoutHolder(): LayoutHolder {
        return (adRequest as LayoutHolder)
    }

    /**
     * True only when the frame exists and is VISIBLE; an empty box yields false through the elvis.
     */
    override fun isValid(): Boolean {
        return (
                if (!adView.isPresent()) {
                    OptionalBox.empty<Boolean>()
                } else OptionalBox.of((adView.value as FrameLayout).visibility == View.VISIBLE)
                ).value ?: false
    }

    override fun show() {
        adView.ifPresent(MultiCallback(this, 11))
        // Checked after ifPresent, so an empty adView skips the callback and reports
        // CONTAINER_NULL to the state listener.
        if (adView.value == null) {
            ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onError(
                listener,
                AdError2.CONTAINER_NULL
            )
        }
    }

    override fun load() {
        // Renders the bound ad data: the session's media in the container, handed back to the
        // session with its close view, then shown in the container child.
        val session = (api.api as SelfRenderAdApi).boundView.value as NativeSession?
        val frame = adView.value as FrameLayout?
        val root = container.value as View?
        if (api.api.isReady && session != null && frame != null && root != null) {
            // Index 0 puts the media view beneath the inflated layout's own children in the
            // FrameLayout.
            session.mediaView?.let { (root as FrameLayout).addView(it, 0) }
            frame.addView(root)
            // The session listener receives the root, a one-item list of it and the close view
            // under three fixed codes, all before the frame turns visible and the session
            // attaches.
            session.listener.invoke(167168907, root)
            session.listener.invoke(-2030463623, arrayListOf(root))
            session.listener.invoke(1944544939, root.findViewById(R.id.native_close))
            frame.visibility = View.VISIBLE
            session.attachContainer(frame)
            session.attach(activity, this)
            return
        }
        // Reached when the api is not ready or the session, frame or root is missing; the early
        // return above keeps a rendered ad from also reporting this error.
        this.isReady()
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onError(
            listener,
            AdError2.AD_NOT_READY
        )
    }

    /** The native verbs: destroy() requests the ad data. */
    override fun destroy() {
        (api.api as SelfRenderAdApi).loadAd()
    }

    /**
     * A null state in the LayoutHolder drops the event silently, here and in the callbacks below.
     */
    override fun onError(ad: Ad, adError: AdError2) {
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onError(listener, adError)
    }

    override fun onAdLoaded(ad: Ad) {
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onAdLoaded(listener)
    }

    override fun onAdClicked(ad: Ad) {
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onAdClicked(listener)
    }

    override fun onShown(view: View?) {
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onDisplayed(listener)
    }

    override fun onClick() {
        onAdClicked(listener)
    }

    /** A closed ad is torn down as show() does. */
    override fun onClosed() {
        show()
    }

    override fun onDestroy() {
    }

    override fun onError(error: ErrorInfo) {
        // The session's code and message are turned into an AdError2 by
        // VivoAdLoader.buildVivoAdError before going to onError with listener.
        onError(listener, VivoAdLoader.buildVivoAdError(error.code, error.message))
    }
}

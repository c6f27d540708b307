package ads.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import norrelia.OptionalBox
import agreement.MultiCallback
import ad.api.NativeAdApi
import ad.core.AdError2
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
) : BaseAdView(activityContext, mapWrapper, LayoutHolder(), mNativeAd), NativeAdApi {

    private val adView: OptionalBox<View> = OptionalBox.empty<View>()

    init {
        AdContainerHelper.getAdContainer(activityContext, 1)

        val showNativeExpressOnInter: Boolean =
            AdConfManager.getInstance().obtainshowNativeExpressOnInterSwitch()

        // 1. 先取出真正的广告类型信息
        val shouldLoadNativeAdEx = when (adType) {
            // Only the two EX types can switch to container type 3. Every other type uses type 2.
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

        // If no container exists, adView stays empty. show() then reports CONTAINER_NULL, and
        // isValid() returns false.
        AdContainerHelper.getAdContainer(activityContext, containerType)
            ?.run {
                // Full-width, wrap-content child. It stays GONE until shown, so isValid() is false
                // until something makes it visible.
                FrameLayout(activityContext).also {
                    addView(it, FrameLayout.LayoutParams(-1, -2))
                    it.visibility = View.GONE
                    adView.value = it
                }
            }

        inflateContainer(R.layout.native_v21)
    }

    override fun getLayoutHolder(): LayoutHolder {
        return (adRequest as LayoutHolder)
    }

    /**
     * True only when the container child exists and is currently VISIBLE. Otherwise false.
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
        // Checked after ifPresent, so the error fires only when no container was ever created.
        if (adView.value == null) {
            ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onError(
                listener,
                AdError2.CONTAINER_NULL
            )
        }
    }

    override fun load() {
        this.isReady()
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onError(
            listener,
            AdError2.AD_NOT_READY
        )
    }

    override fun destroy() {
        api.destroy()
    }

    override fun onError(ad: Ad, adError: AdError2) {
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onError(listener, adError)
    }

    override fun onAdLoaded(ad: Ad) {
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onAdLoaded(listener)
    }

    override fun onAdClicked(ad: Ad) {
        ((adRequest as LayoutHolder).state.value as AdEventListener?)?.onAdClicked(listener)
    }
}

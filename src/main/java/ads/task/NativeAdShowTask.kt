/*
 * Listener for one shown native ad that ties its lifecycle back to the factory. On close it calls
 * checkSingleAdInCD for the config, drops the wrapper from the activity's cached ready list,
 * notifies the listener, stamps the last show time and launches a delayed preload of adList. On
 * error it removes the config from the factory instead.
 */
package ads.task

import android.app.Activity
import android.widget.FrameLayout
import ad.core.AdError2
import ads2.Ad
import ads2.ObvavoAdsProvider
import ads2.NativeAdWrapper
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import com.obvavo.ads.factory3.NativeAdFactory
import kotlinx.coroutines.launch

class NativeAdShowTask(
    private val factory: NativeAdFactory,
    private val adConfig: AdChannelGameDTO,
    private val activity: Activity,
    private val nativeAd: NativeAdWrapper,
    private val listener: FailedAdListener?,
    private val adList: List<AdChannelGameDTO?>
) : AdEventListener() {

    override fun onAdClosed(ad: Ad) {
        super.onAdClosed(ad)
        ObvavoAdsProvider.getInstance()
            .checkSingleAdInCD(AdType.positionByType(adConfig.adType, AdType.FAILED_AD), adConfig.id, true)
        ObvavoAdsProvider.getInstance().resumeWebView()

        val cachedReadyMap = factory.cacheReadyNativeMap
        // A missing entry gives null and the removal below is skipped.
        val currentReadyList = cachedReadyMap[activity] as MutableList<NativeAdWrapper>?

        currentReadyList?.apply {
            remove(nativeAd)
        }

        listener?.onClosed()

        // Stamped in epoch milliseconds, after the listener has been told of the close.
        factory.lastShowTimeStamp.set(System.currentTimeMillis())

        // 关闭后回流补货
        factory.launch {
            factory.preloadAfterDelay(activity, adList)
        }
    }

    override fun onDisplayed(ad: Ad) {
        super.onDisplayed(ad)
        ObvavoAdsProvider.getInstance().resumeWebView()
    }

    override fun onError(ad: Ad, adError: AdError2) {
        super.onError(ad, adError)
        // 该广告启动失败移除，等待重新加载
        factory.removeUsedAd(adConfig)

        ObvavoAdsProvider.getInstance()
            .checkSingleAdInCD(AdType.positionByType(adConfig.adType, AdType.FAILED_AD), adConfig.id, true)
    }

    companion object {
        /**
         * 原生广告展示任务: same call as NativeAdLoadTask2, except the style is passed through
         * instead of null.
         */
        suspend fun show(
            factory: NativeAdExFactory,
            activity: Activity,
            params: FrameLayout.LayoutParams,
            position: Int,
            ratio: Float,
            style: AdStyle
        ) {
            // position goes in as the count argument and ratio as alpha.
            factory.loadAndShowNativeAdWithCoroutine(activity, params, position, null, ratio, style)
        }
    }
}

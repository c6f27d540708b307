/*
 * Shows one native ad for an activity by drawing from the weighted pool until a candidate of the
 * wanted style becomes ready. A cached preload that is still ready is preferred over a new
 * request. Each tried candidate is set as the factory's current work ad, and failed ones are
 * removed and added to the skip list. The winner gets the layout params and a NativeAdCallback
 * before load() is called.
 */
package ads.task

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import norrelia.WeightedPool
import ads2.NativeAdWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 原生广告展示协程
 * adQueue: 待尝试的广告队列
 */
class NativeAdShowCoroutine(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val adQueue: WeightedPool<AdChannelGameDTO>,
    private val style: AdStyle?,
    private val layoutParams: FrameLayout.LayoutParams,
    private val maxCount: Int,
    private val scale: Float
) {

    suspend fun run(scope: CoroutineScope) {
        // 如果当前 Activity 已有展示中的原生广告，先关闭
        if (factory.nativeIsShow(activity)) {
            factory.closeNativeAdWithCoroutine(activity)
        }

        val skippedAds = ArrayList<AdChannelGameDTO>()
        val totalAds = adQueue.entries.size

        // The loop stops when the scope is cancelled, when the draw returns null, or when every
        // entry has been skipped; with 3 entries, 3 distinct skips end it. Skipped candidates that
        // are drawn again are passed over without being counted twice.
        while (scope.isActive && skippedAds.size != totalAds) {
            val adData = adQueue.draw() ?: break
            if (skippedAds.contains(adData)) continue

            // 风格匹配过滤
            val adStyle = AdStyle.positionById(adData.adStyle, AdStyle.V21)
            // A null style accepts any candidate. V21 is the fallback argument passed to
            // positionById.
            if (style != null && adStyle != style && !skippedAds.contains(adData)) {
                skippedAds.add(adData)
                continue
            }

            // 查找已缓存的预加载实例
            var adWrapper = factory.cacheReadyNativeMap[activity]
                ?.firstOrNull { it.api.placementId == adData.id }

            // A cached wrapper that is no longer ready is removed from the cache and replaced by a
            // newly created one.
            if (adWrapper != null && !adWrapper.api.isReady) {
                factory.cacheReadyNativeMap[activity]?.remove(adWrapper)
                adWrapper = null
            }

            // 没有预加载实例，创建新的
            if (adWrapper == null) {
                adWrapper = factory.createNativeAd(activity, adData)
            }

            // 注册为当前工作广告
            factory.currentWorkAdMap[activity] = adWrapper

            // 如果广告还没准备好，等待加载（5秒超时）
            val isReady = if (adWrapper.api.isReady) { true } else {
                // A request that times out yields null, which is treated as not ready.
                kotlinx.coroutines.withTimeoutOrNull(5000L) {
                    NativeAdRequestTask(factory, adWrapper).request()
                } ?: false
            }

            // Cancellation during the wait ends the loop before showing or cleanup, so
            // currentWorkAdMap still points at this candidate.
            if (!scope.isActive) break

            if (isReady) {
                show(adData, adWrapper, skippedAds)
                return
            }

            // 广告未就绪，清理并尝试下一个
            factory.removeUsedAd(adData)
            factory.currentWorkAdMap[activity] = null
            skippedAds.add(adData)
        }

        factory.currentWorkAdMap[activity]
    }

    private fun show(
        adData: AdChannelGameDTO,
        adWrapper: NativeAdWrapper,
        skippedAds: ArrayList<AdChannelGameDTO>
    ) {
        // 设置布局参数和回调
        val layoutHolder = adWrapper.api.getLayoutHolder()
        layoutHolder.layoutParams = layoutParams
        layoutHolder.state.value = NativeAdCallback(factory, adData, activity, adWrapper, skippedAds)

        // load() is called even for a wrapper that is already ready, and the show timestamp is
        // recorded right after it, whatever the outcome.
        adWrapper.load()

        // 记录展示时间戳
        factory.lastShowTimeStamp.set(System.currentTimeMillis())

        factory.currentWorkAdMap[activity]
    }
}

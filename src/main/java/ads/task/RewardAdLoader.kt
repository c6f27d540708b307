/*
 * Tries reward-video sources drawn from a weighted queue until one loads, then shows it. For each
 * source it reuses a ready cached wrapper with a matching placement id or creates a new one,
 * stores it in currentWorkAdMap, and waits up to 5 seconds for a load. A failed source clears that
 * map entry, is removed from the factory and is recorded, so it is not tried again. On success it
 * attaches a RewardAdListener, marks the factory as watching, shows the ad and stores the show
 * time.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.withTimeoutOrNull
import norrelia.WeightedQueue
import ads2.FullscreenAdWrapper
import kotlin.jvm.internal.Ref

/**
 * 单个激励视频加载器
 *
 * @param factory 广告工厂
 * @param adQueue 广告队列
 * @param activity Activity实例
 * @param callback 广告回调
 */
class RewardAdLoader(
    private val factory: RewardAdFactory,
    private val adQueue: WeightedQueue<AdChannelGameDTO>,
    private val activity: Activity,
    private val callback: RewardListener? = null
) {

    /**
     * 加载广告并播放
     */
    suspend fun load() {

        // 如果已经是加载状态，避免重复加载
        if (factory.isLoadingFlag().get()) {
            // Leaves the loading flag untouched, because the load already running still owns it.
            return
        }

        factory.isLoadingFlag().set(true)
        try {
            val loadedAdList = mutableListOf<AdChannelGameDTO>()  // 已经加载过的平台列表
            // Caps the number of failures. With 3 queue entries the loop stops once 3 distinct
            // sources have failed.
            val totalAdTime = adQueue.entries.size

            l@while (true) {

                if (loadedAdList.size == totalAdTime) {
                    break@l
                }

                // An empty draw ends the loop at once.
                val adChannelGameDTO = adQueue.draw() ?: break@l  // 从广告队列中提取一个广告平台

                // A source that already failed can be drawn again, and it is skipped here.
                if (loadedAdList.contains(adChannelGameDTO)) {
                    continue@l
                }

                // 先检测该Activity绑定的广告平台中有没有准备好的、可用的实例，有就直接使用
                var adWrapper: FullscreenAdWrapper? = null
                val reUsableWrapperList = factory.cacheReadyRewardMap[activity]
                if (!reUsableWrapperList.isNullOrEmpty()) {
                    val rewardAdWrapper = reUsableWrapperList.firstOrNull {
                        it.api.getPlacementId() == adChannelGameDTO.id
                    }
                    // A cached wrapper is reused only if its placement matches and it reports
                    // ready. Otherwise a new ad is created below.
                    if (rewardAdWrapper?.api?.isReady() == true) {
                        adWrapper = rewardAdWrapper
                    }
                }

                if (adWrapper == null) {
                    // 创建一个激励视频广告对象
                    adWrapper = factory.createRewardVideoAd(activity, adChannelGameDTO)
                }

                factory.currentWorkAdMap[activity] = adWrapper  // 将创建的广告实例保存在Activity在绑定的map中

                var isAdLoaded = false  // 根据当前请求的广告平台返回广告是否加载成功
                if (adWrapper.api.isReady()) {
                    isAdLoaded = true
                } else {
                    // 发起请求并等待其返回，最多等待5秒
                    val requestResult = withTimeoutOrNull(5000L) {
                        rewardRequestCoroutine(factory, adWrapper)
                    }
                    // A timeout makes withTimeoutOrNull return null, which counts as a failed
                    // load.
                    isAdLoaded = requestResult ?: false
                }

                // 广告加载失败继续加载下一个平台的广告
                if (!isAdLoaded) {
                    // Clearing the entry lets the check after the loop tell that every source
                    // failed.
                    factory.currentWorkAdMap[activity] = null
                    factory.isWatchingVideo.set(false)
                    factory.removeUsedAd(adChannelGameDTO)  // 删除已使用的广告id
                    loadedAdList.add(adChannelGameDTO)
                    continue@l
                }

                // 广告加载成功，准备播放
                val rewarded = Ref.BooleanRef()
                val rewardCloseCallback = RewardCloseCallback(
                    adChannelGameDTO, factory, activity, adWrapper, callback, loadedAdList
                )

                // The listener is attached before show(), so callbacks fired during playback reach
                // it.
                adWrapper.api.getRewardVideoState().state.value =
                    RewardAdListener(factory, adChannelGameDTO, rewardCloseCallback, rewarded)
                factory.isWatchingVideo.set(true)
                adWrapper.api.show()

                factory.lastShowTimeStamp.set(System.currentTimeMillis())
                break@l
            }

            // 广告全部加载失败
            if (factory.currentWorkAdMap[activity] == null) {
                callback?.onFailed()
            }
        } finally {
            // Runs on exceptions and cancellation too, so the flag cannot stay stuck at true.
            factory.isLoadingFlag().set(false)
        }
    }

}

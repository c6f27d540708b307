/*
 * Turns one reward video ad and a fixed event code into a Consumer that forwards that event to
 * whatever listener it is given. accept casts its argument to BaseAdListener and picks a handler
 * by eventType: 0 is click, 1 is close, 2 is load, and any other value is show. The show path
 * builds the shared executor in ThreadPoolHolder the first time it runs and queues a RunnableTask
 * for the listener on it. It then reports the show to AdReporter at most once per listener and to
 * AdSpaceReporter while the listener has not marked AD_SHOW as reported.
 */
package app.adcallback

import ad.report.AdEvent
import ad.report.AdSpaceReporter
import ads.task.AdReporter
import ads.task.BaseAdListener
import norrelia.RejectedTaskHandler
import norrelia.ThreadPoolHolder
import agreement.RunnableTask
import ads2.ObvavoAdsProvider
import java.util.function.Consumer
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 广告事件回调适配器
 * 将广告的各种事件分发给监听器
 */
class AdEventCallback(
    private val rewardVideoAd: RewardVideoAd,  // 广告实例
    private val eventType: Int                  // 事件类型：0点击，1关闭，2加载，其他为展示
) : Consumer<Any?> {
    /**
     * 接受一个监听器，并把当前事件分发给它。
     *
     * @param sender 广告监听器
     */
    override fun accept(sender: Any?) {
        // A null argument or one that is not a BaseAdListener makes this cast throw before any
        // event is dispatched.
        val listener = sender as BaseAdListener
        when (eventType) {
            0 -> listener.onAdClicked(rewardVideoAd.ad)
            1 -> onAdClose(listener)
            2 -> onAdLoad(listener)
            else -> onAdShow(listener)
        }
    }

    /**
     * 广告关闭事件处理
     */
    private fun onAdClose(listener: BaseAdListener) {
        listener.reportAdClose(rewardVideoAd.ad)
    }

    /**
     * 广告加载完成事件处理
     */
    private fun onAdLoad(listener: BaseAdListener) {
        listener.onAdLoaded(rewardVideoAd.ad)
    }

    /**
     * 广告展示事件处理
     * 在线程池中执行后续任务，并记录和上报广告展示
     */
    private fun onAdShow(listener: BaseAdListener) {
        val ad = rewardVideoAd.ad

        val rewardTask = RunnableTask(listener, 7)
        // 首次使用时创建共享线程池
        if (!ThreadPoolHolder.initialized) {
            val threadFactory = ThreadPoolHolder.threadFactory
            // The pool keeps four core threads and uses the factory from ThreadPoolHolder; it is
            // stored in ThreadPoolHolder, so every later show reuses it.
            val executor = ScheduledThreadPoolExecutor(4, threadFactory)
            executor.setMaximumPoolSize(20)
            executor.setKeepAliveTime(1L, TimeUnit.SECONDS)
            executor.setRejectedExecutionHandler(RejectedTaskHandler())
            ThreadPoolHolder.executor = executor
            // The flag is set only after the executor is stored, so a later check never sees it
            // set while the executor is still unassigned.
            ThreadPoolHolder.initialized = true
        }
        ThreadPoolHolder.executor.execute(rewardTask)

        // 展示统计只记录一次
        if (!listener.rewardEarned) {
            listener.rewardEarned = true
            // The listener's rewardEarned flag is the once-only guard here; adType must be
            // non-null, unlike the AdSpaceReporter call below, which accepts a null type.
            AdReporter.instance.reportAdShow(ad.placementId, ad.adType!!.adType)
        }

        if (!listener.isReported(AdEvent.AD_SHOW)) {
            AdSpaceReporter.getDefaultInstance().reportAdState(
                ObvavoAdsProvider.getInstance().userUuid,
                AdEvent.AD_SHOW,
                ad.placementId,
                ad.adType?.adType,
                false
            )
        }
    }
}

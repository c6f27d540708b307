/*
 * Singleton reward video factory, built on AdConfigUpdater. A show must first pass the reward call
 * interval check; then RewardAdLoader takes a fresh queue and the listener. Preloading passes a
 * queue, the filter and a stop mode to rewardBatchLoader. rewardAdIsReady answers from
 * cacheReadyRewardMap: it returns true when any cached wrapper's api reports ready. Both maps are
 * keyed by the Activity object.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import ads.task.AdLoadRequest
import ads.task.RewardAdLoader
import ads.task.RewardListener
import ads.task.RewardVideoAdCoroutine
import ads.task.rewardBatchLoader
import ads.task.rewardLoadCoroutine
import ads2.FullscreenAdWrapper
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.AdConfManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reward videos: loads one (or takes a preloaded one), shows it and reports the reward; after the
 * close it loads the next one ahead.
 */
class RewardAdFactory : AdConfigUpdater() {

    override val adTypes = arrayOf(AdType.REWARD_VIDEO_AD)

    /**
     * Private, but isLoadingFlag() hands out this same AtomicBoolean, so all callers share one
     * flag.
     */
    private val loadingFlag = AtomicBoolean(false)

    val isWatchingVideo = AtomicBoolean(false)

    val currentWorkAdMap: MutableMap<Activity, FullscreenAdWrapper?> = HashMap()

    val cacheReadyRewardMap: MutableMap<Activity, MutableList<FullscreenAdWrapper>> = HashMap()

    fun isLoadingFlag(): AtomicBoolean = loadingFlag

    override suspend fun preloadAd(activity: Activity?) {
        // A null activity does nothing. AdLoadRequest(null, 0) gives stop mode 0, with
        // multiRunning false.
        if (activity != null) preloadRewardAd(activity, false, AdLoadRequest(null, 0))
    }

    /** Whether a loaded video waits for activity. */
    fun rewardAdIsReady(activity: Activity?): Boolean =
        cacheReadyRewardMap[activity]?.any { it.api.isReady } == true

    /**
     * RewardVideoAdCoroutine runs on the main thread, and the caller suspends until the wrapper
     * for dto is built.
     */
    suspend fun createRewardVideoAd(activity: Activity, dto: AdChannelGameDTO): FullscreenAdWrapper =
        withContext(
            Dispatchers.Main,
            RewardVideoAdCoroutine(this, activity, dto, null) as suspend CoroutineScope.() -> FullscreenAdWrapper
        )

    suspend fun requestRewardVideoAd(wrapper: FullscreenAdWrapper): Boolean = rewardLoadCoroutine(wrapper)

    /** Loads the accepted placements not at work or cached; the filter's type is the stop mode. */
    suspend fun preloadRewardAd(activity: Activity, multiRunning: Boolean, filter: Function1<Any?, Boolean>) {
        // The filter already answers Boolean, so it goes to rewardBatchLoader as is. The mode is
        // AdLoadRequest.type, or 0 for any other filter.
        val mode = (filter as? AdLoadRequest)?.type ?: 0
        rewardBatchLoader(newQueue(), filter, this, activity, mode, multiRunning)
    }

    /** Shows a reward video; listener hears the reward or the failure. */
    suspend fun loadAndShowRewardAdWithCoroutine(activity: Activity, listener: RewardListener?) {
        // The interval comes from control callShowRewardIntervalTime and is 0 when unset. An ask
        // inside it fails at once through listener.
        if (inCallShowInterval(AdConfManager.getInstance().obtainCallShowRewardIntervalTime())) {
            listener?.onFailed()
            return
        }
        RewardAdLoader(this, newQueue(), activity, listener).load()
    }

    companion object {
        /**
         * by lazy is synchronized by default, so there is one instance across threads.
         */
        val S_INSTANCE: RewardAdFactory by lazy { RewardAdFactory() }

        fun getInstance(): RewardAdFactory = S_INSTANCE
    }
}

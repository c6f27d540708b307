package com.obvavo.ads.factory3

import android.app.Activity
import ads.task.RewardListener

/**
 * Reward videos: loads one, shows it and reports the reward. Until the reward tasks (ads/task) are
 * joined here no video is loaded, so none is ready and every show fails.
 */
class RewardAdFactory : AdConfigUpdater() {

    override suspend fun preloadAd(activity: Activity?) {
    }

    /** Whether a loaded video waits for activity. */
    fun rewardAdIsReady(activity: Activity?): Boolean = false

    /** Shows a reward video; listener hears the reward or the failure. */
    suspend fun loadAndShowRewardAdWithCoroutine(activity: Activity, listener: RewardListener?) {
        listener?.onFailed()
    }

    companion object {
        val S_INSTANCE: RewardAdFactory by lazy { RewardAdFactory() }

        fun getInstance(): RewardAdFactory = S_INSTANCE
    }
}

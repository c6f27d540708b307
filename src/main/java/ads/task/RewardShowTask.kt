/*
 * Hands reward-video loading and showing for the current activity to the factory.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.RewardAdFactory

// 加载并播放激励视频
suspend fun rewardShowTask(factory: RewardAdFactory, currentActivity: Activity, adLoaded: RewardListener?) {
    factory.loadAndShowRewardAdWithCoroutine(currentActivity, adLoaded)
}

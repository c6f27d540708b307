/*
 * Handles the outcome of one reward ad. It runs checkSingleAdInCD on the entry, stamps the show
 * time, and removes the shown ad from the activity's ready list. It then passes the outcome to the
 * listener and runs or queues a UserCenterTask for the activity.
 */
package ads.task

import ads2.ObvavoAdsProvider
import ads2.FullscreenAdWrapper
import norrelia.ActivityState
import norrelia.ActivityTracker
import norrelia.OptionalBox
import android.app.Activity
import app.usercenter.UserCenterTask
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory

class RewardCloseCallback(
    private val dto: AdChannelGameDTO,
    private val factory: RewardAdFactory,
    private val activity: Activity,
    private val rewardAd: FullscreenAdWrapper,
    private val listener: RewardListener?,
    private val adList: MutableList<AdChannelGameDTO>
) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        ObvavoAdsProvider.getInstance().checkSingleAdInCD(
            com.obvavo.ads.AdType.positionByType(
                dto.adType,
                com.obvavo.ads.AdType.FAILED_AD
            ),
            dto.id,
            true
        )
        factory.lastShowTimeStamp.set(System.currentTimeMillis())
        // Nothing is removed when the activity has no ready list.
        factory.cacheReadyRewardMap[activity]?.remove(rewardAd)
        listener?.onReward(rewarded)

        val task = UserCenterTask(factory, activity, adList, 2)
        val state = OptionalBox.of(ActivityTracker.getInstance().activities[activity]).value
        // Run the task right away when the activity state allows it, otherwise queue it there
        if (state != null) {
            state as ActivityState
            if (state.active) {
                task.run()
            } else {
                state.pending.add(task)
            }
        }
    }
}

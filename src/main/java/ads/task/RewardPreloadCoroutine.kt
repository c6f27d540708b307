/*
 * After a 1 s pause, clears the activity's in-use reward ad and starts a reward preload of the
 * given list with request type 3.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.delay

suspend fun rewardPreloadCoroutine(
    adFactory: RewardAdFactory,
    activity: Activity,
    adDataList: List<*>
) {
    delay(1000)
    adFactory.currentWorkAdMap[activity] = null
    val request = AdLoadRequest(
        adList = adDataList,
        type = 3
    )
    adFactory.preloadRewardAd(activity, true, request)
}

/*
 * Picks reward ads from a weighted queue and loads them one at a time for an activity. Entries
 * pass three filters in order: the caller's condition, not being the ad currently working for the
 * activity, and not already being in its ready cache. Each remaining entry is created and
 * requested through the factory, and every success is added to the activity's ready list. All
 * filtered entries are returned, whether or not each one was tried.
 */
package ads.task

import norrelia.WeightedEntry
import norrelia.WeightedQueue
import android.app.Activity
import ads2.FullscreenAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.delay
import java.util.Collections

suspend fun rewardBatchLoader(
    adQueue: WeightedQueue<AdChannelGameDTO>,
    condition: Function1<Any?,Boolean>,
    factory: RewardAdFactory,
    activity: Activity,
    requestMode: Int,
    multiRunning: Boolean
): List<WeightedEntry<AdChannelGameDTO>> {
    val noProcedures = mutableListOf<WeightedEntry<AdChannelGameDTO>>()
    for (element in adQueue.entries) {
        if (condition.invoke(element.data)) {
            noProcedures.add(element)
        }
    }
    // skip the ad currently in use for this activity
    val notWorking = mutableListOf<WeightedEntry<AdChannelGameDTO>>()
    for (element in noProcedures) {
        val working = factory.currentWorkAdMap[activity]
        if (working == null || working.api.placementId != (element.data as AdChannelGameDTO).id) {
            notWorking.add(element)
        }
    }
    // skip ads that are already cached and ready
    val unloaded = mutableListOf<WeightedEntry<AdChannelGameDTO>>()
    for (element in notWorking) {
        val readyIds = factory.cacheReadyRewardMap[activity]?.map { it.api.placementId }
        val contains = readyIds?.contains((element.data as AdChannelGameDTO).id) ?: false
        if (!contains) {
            unloaded.add(element)
        }
    }

    // If the activity has no ready list yet, a synchronized list is created and stored, so
    // concurrent adds to it are serialized.
    val cache = factory.cacheReadyRewardMap[activity]
        ?: Collections.synchronizedList(ArrayList<FullscreenAdWrapper>()).also {
            factory.cacheReadyRewardMap[activity] = it
        }

    for (element in unloaded) {
        val wrapper = element.data as AdChannelGameDTO
        val ad = factory.createRewardVideoAd(activity, wrapper)
        val ready = factory.requestRewardVideoAd(ad)
        if (ready) {
            cache.add(ad)
            val id = ad.api.placementId
            // The loop stops at the first success when requestMode is 1 or 2, or when it is 3 and
            // multiRunning is true. Because && binds tighter than ||, multiRunning only matters
            // for mode 3. For example, mode 3 with multiRunning false goes on trying the remaining
            // entries.
            if(requestMode==1 || requestMode==2 ||
                requestMode==3 && multiRunning)break
        } else {
            ad.api.placementId
        }
        // The one-second pause follows every failure and every success that does not break out of
        // the loop.
        delay(1000)
    }
    return unloaded
}

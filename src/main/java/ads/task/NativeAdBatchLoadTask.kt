/*
 * Preloads native ads into the factory's per-activity ready cache. A channel is tried only if the
 * callback accepts its data and no current-work or cached ad already uses its id. Each channel
 * that passes is created and requested in turn, with one second between requests.
 */
package ads.task

import ads2.NativeAdWrapper
import norrelia.WeightedEntry
import norrelia.WeightedQueue
import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import java.util.Collections

class NativeAdBatchLoadTask(
    private val channelSource: WeightedQueue<AdChannelGameDTO>,
    private val callback: Function1<Any?, Any?>,
    private val factory2: NativeAdFactory,
    private val activity2: Activity,
    private val manufacturer: Int
) {

    suspend fun run(): List<WeightedEntry<AdChannelGameDTO>> {
        // The callback must return a Boolean, or the cast throws.
        val candidates = channelSource.entries
            .filter { callback.invoke(it.data) as Boolean }
            .filter { entry ->
                val current = factory2.currentWorkAdMap[activity2]
                current == null || current.api.placementId != (entry.data as AdChannelGameDTO).id
            }
            .filter { entry ->
                val channelId = (entry.data as AdChannelGameDTO).id
                val readyList = factory2.cacheReadyNativeMap[activity2]
                val found = readyList?.map { it.api.placementId }?.contains(channelId) ?: false
                !found
            }

        // If the activity has no cache yet, an empty synchronized list is created and stored in
        // the factory's map, so the adds below are visible there.
        val cacheList = factory2.cacheReadyNativeMap[activity2] ?: Collections
            .synchronizedList(ArrayList<NativeAdWrapper>())
            .also { factory2.cacheReadyNativeMap[activity2] = it }

        for (entry in candidates) {
            val channel = entry.data as AdChannelGameDTO
            val wrapper = factory2.createNativeAd(activity2, channel)
            val ready = factory2.requestNativeAd(wrapper)

            if (ready) {
                cacheList.add(wrapper)
                wrapper.api.placementId
                // For manufacturer 1 or 2, the batch stops after the first ready ad.
                if (manufacturer == 1 || manufacturer == 2) break
            } else {
                wrapper.api.placementId
            }

            kotlinx.coroutines.delay(1000)
        }

        // Returns every filtered candidate, whether or not it loaded.
        return candidates
    }
}

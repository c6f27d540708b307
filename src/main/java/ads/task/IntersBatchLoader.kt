/*
 * Builds a batch of interstitial ads ahead of time for one activity and stores each ad that loads
 * in the factory's ready list for that activity. Queue entries are kept only if they pass
 * adFilter, are not the ad currently in use and are not already cached. The function then creates
 * and requests the rest one at a time, with a 1 s pause after each. It shares currentWorkAdMap and
 * cacheReadyIntersMap with intersShowCoroutine.
 */
package ads.task

import ads2.InterstitialAdWrapper
import norrelia.WeightedEntry
import norrelia.WeightedQueue
import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import java.util.Collections
import kotlinx.coroutines.delay

suspend fun intersBatchLoader(
    adsInput: WeightedQueue<AdChannelGameDTO>,
    adFilter: (AdChannelGameDTO) -> Boolean,
    intersFactory: IntersAdFactory,
    hostActivity: Activity,
    targetNetwork: Int,
    requireExpectedNetwork: Boolean
): List<WeightedEntry<AdChannelGameDTO>> {
    val initialFiltered = adsInput.entries.filter { entry ->
        adFilter(entry.data as AdChannelGameDTO)
    }

    val currentValidPool = mutableListOf<WeightedEntry<AdChannelGameDTO>>()
    for (candidateAd in initialFiltered) {
        val activeAd = intersFactory.currentWorkAdMap[hostActivity]
        // An entry is kept when no ad is in use or the ad in use has another placement id; with id
        // 7 in use, only entry 7 is dropped.
        if (activeAd == null || activeAd.api.placementId != candidateAd.data.id) {
            currentValidPool.add(candidateAd)
        }
    }

    val finalPrepAdPool = mutableListOf<WeightedEntry<AdChannelGameDTO>>()

    for (batchAd in currentValidPool) {
        val cachedAds = intersFactory.cacheReadyIntersMap[hostActivity]
        // Without a ready list for this activity, no entry counts as cached.
        val isCached = if (cachedAds != null) {
            val cachedIds = cachedAds.map { it.api.placementId }
            cachedIds.contains(batchAd.data.id)
        } else {
            false
        }
        if (!isCached) {
            finalPrepAdPool.add(batchAd)
        }
    }

    var targetHoldingList = intersFactory.cacheReadyIntersMap[hostActivity]
    // The list is created and stored in the map before any request, so each success is added to
    // the list the show path reads.
    if (targetHoldingList == null) {
        targetHoldingList = Collections.synchronizedList(mutableListOf<InterstitialAdWrapper>())
        intersFactory.cacheReadyIntersMap[hostActivity] = targetHoldingList
    }

    val executionIterator = finalPrepAdPool.iterator()
    while (executionIterator.hasNext()) {
        val entry = executionIterator.next()

        val spawnedAd = intersFactory.createIntersAd(hostActivity, entry.data)
        // An ad is added only when requestIntersAd returns true; a failed ad is not kept anywhere.
        if (intersFactory.requestIntersAd(spawnedAd)) {
            targetHoldingList.add(spawnedAd)
            spawnedAd.api.placementId
            // Stop after the first loaded ad for these modes
            if (targetNetwork == 1 || targetNetwork == 2 || targetNetwork == 3 && requireExpectedNetwork) {
                // The returned list is the whole prepared pool, not just the ads that loaded.
                return finalPrepAdPool
            }
        } else {
            spawnedAd.api.placementId
        }

        // This pause also follows failed requests, so three entries with no early stop add 3 s.
        delay(1000)
    }
    return finalPrepAdPool
}

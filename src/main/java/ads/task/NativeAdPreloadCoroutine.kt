/*
 * Preloads native ads for one activity. It takes the pool entries that pass the filter, drops the
 * candidate currently in use and those already cached, then requests the rest one at a time. Each
 * ready wrapper is appended to the factory's per-activity cache list. It shares currentWorkAdMap
 * and cacheReadyNativeMap with NativeAdShowCoroutine, which reads the same cache and removes stale
 * entries from it.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import ads2.NativeAdWrapper
import norrelia.WeightedPool
import norrelia.WeightedEntry
import kotlinx.coroutines.delay
import java.util.ArrayList
import java.util.Collections

/**
 * 原生广告预加载协程
 * 从队列中筛选符合条件的广告，逐一加载缓存
 */
class NativeAdPreloadCoroutine(
    private val adQueue: WeightedPool<AdChannelGameDTO>,
    private val filter: (Any?) -> Boolean,
    private val adFactory: NativeAdExFactory,
    private val hostActivity: Activity,
    private val limit: Int
) {

    suspend fun run(): List<WeightedEntry<AdChannelGameDTO>> {
        // 筛选符合条件的广告
        val matchedAds = adQueue.entries
            .filter { filter(it.data) }

        // 排除当前正在工作的广告
        val idleAds = matchedAds.filter { adsItem ->
            val currentAd = adFactory.currentWorkAdMap[hostActivity]
            // Candidates are matched by comparing the wrapper's placementId with the entry's data
            // id.
            currentAd == null || currentAd.api.placementId != adsItem.data.id
        }

        // 排除已缓存的广告
        val uncachedAds = idleAds.filter { adsItem ->
            (adFactory.cacheReadyNativeMap[hostActivity]
                ?.any { it.api.placementId == adsItem.data.id }
                ?: false) == false
            // 此处逻辑等同于 !cached.contains(ad)
        }

        // 获取或创建缓存列表
        val nativeAdList = adFactory.cacheReadyNativeMap[hostActivity]
            ?: Collections.synchronizedList(ArrayList<NativeAdWrapper>()).also {
                // The new synchronized list is stored in the map before loading, so ads added
                // below land in the list the factory holds.
                adFactory.cacheReadyNativeMap[hostActivity] = it
            }

        // 逐个加载广告，每次间隔 1 秒
        for (ad in uncachedAds) {
            val wrapper = adFactory.createNativeAd(hostActivity, ad.data)
            val ready = adFactory.requestNativeAd(wrapper)
            if (ready) {
                nativeAdList.add(wrapper)
                // A limit of 1 or 2 stops after the first ready ad. The returned list is the whole
                // uncached candidate list, not just the ads that loaded.
                if (limit == 1 || limit == 2) return uncachedAds
            }
            // The one-second pause follows every attempt, successful or not, except when the
            // method returns early.
            delay(1000)
        }

        return uncachedAds
    }
}

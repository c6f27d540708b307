/*
 * Collects thin adapters for ad.control callers: two aliases for scheduler types, a loader whose
 * suspend functions only forward to the report task's config fetch and the ad-space fetcher, and a
 * platform lookup.
 */
package ad.control

import ad.core.PlatformOrdinalMap
import com.obvavo.ad.AdPlatformType
import com.obvavo.ads.manager.ConfSource

// The names the older ad.control callers use for the scheduler's parts.
typealias AdShowScheduler = AdMaxControl
typealias AdShowResult = CheckResult

/**
 * Ad-space config for AdController: one type's entries, or the whole set for a user type.
 */
object AdConfLoader {
    suspend fun load(confKey: String) = ads.task.AdReporter.instance.fetchAdConfig(confKey)

    suspend fun loadFor(userType: ConfSource) = AdSpaceConfFetcher.fetch(userType)
}

/**
 * The platform's group number for AdController.showByPlatform (OPPO 1, VIVO 2, XIAOMI 3, HONOR 4,
 * HUAWEI 5, others 0).
 */
object AdPlatformGroups {
    /**
     * The table is indexed by ordinal, so it needs a slot for every AdPlatformType constant.
     */
    fun of(platform: AdPlatformType): Int = PlatformOrdinalMap.`$SwitchMap$com$obvavo$ad$AdPlatformType`[platform.ordinal]
}

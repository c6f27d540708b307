/*
 * Maps a pool key to the adType strings that fill that pool; a key without a group maps to a
 * one-element list of itself.
 */
package adtype

import com.obvavo.ads.AdType

/**
 * The adType strings that fill one AdController pool: the pool's own type and the variant the
 * adapter shows the same way (video interstitials, video natives).
 */
object AdTypeGroups {
    private val groups = mapOf(
        AdType.INTERSTITIAL_AD.adType to listOf(AdType.INTERSTITIAL_AD.adType, AdType.INTERSTITIAL_VIDEO_AD.adType),
        AdType.NATIVE_INTERS_AD.adType to listOf(AdType.NATIVE_INTERS_AD.adType, AdType.NATIVE_INTERS_VIDEO_AD.adType),
        AdType.NATIVE_AD.adType to listOf(AdType.NATIVE_AD.adType, AdType.NATIVE_VIDEO_AD.adType),
    )

    /**
     * Example: the native ad key gives its own string and the native video string, while an
     * unknown key k gives listOf(k).
     */
    fun typesFor(poolKey: String): Collection<String> = groups[poolKey] ?: listOf(poolKey)
}

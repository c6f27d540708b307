/*
 * Shared through the companion; resolve returns its argument unchanged, an empty id included.
 */
package adid

/**
 * Placement id to the ad network's unit id. The ad-space ids the ad config hands out are the
 * network's own position ids, so an id resolves to itself.
 */
class AdIdResolver {
    fun resolve(adId: String): String = adId

    companion object {
        val instance = AdIdResolver()
    }
}

/*
 * Callbacks chain through parent: each link frees its own position and passes the same event up,
 * so one close frees the positions of every link.
 */
package ads.task

import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.AdFactoryHub

/**
 * Told when a shown banner closes or fails: frees the banner's position in the hub, so the next
 * showBanner can fill it again, then tells the callback it was made from.
 */
class BannerLoadCallback(
    private val hub: AdFactoryHub?,
    private val dto: AdChannelGameDTO?,
    private val parent: BannerLoadCallback?
) {
    fun onClosed() {
        release()
        parent?.onClosed()
    }

    fun onError() {
        release()
        parent?.onError()
    }

    private fun release() {
        // Without a DTO nothing is freed, but the parent is still told.
        val entry = dto ?: return
        hub?.loadedAds?.remove(AdType.positionByType(entry.adType, AdType.FAILED_AD))
    }
}

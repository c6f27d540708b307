/*
 * Each run makes a new BannerLoadCallback whose parent is the callback given here, so a close or
 * error on this banner also frees positions along the earlier chain.
 */
package ads.task

import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.AdFactoryHub
import ads2.BannerAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 广告请求协程
 */
class BannerRequestCoroutine(
    private val factory: AdFactoryHub,
    private val banner: BannerAdView,
    private val dto: AdChannelGameDTO,
    private val parent: BannerLoadCallback
) {

    suspend fun run(): Any? {
        // Builds a loader from the hub, DTO and parent callback.
        val loader = BannerLoadCallback(factory, dto, parent)

        // loadBanner runs on the main thread, and its result is returned as is.
        return withContext(Dispatchers.Main) {
            BannerAdLoader(banner, loader).load()
        }
    }
}

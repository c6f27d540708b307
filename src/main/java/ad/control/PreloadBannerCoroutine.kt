/*
 * Suspends and returns whatever the controller gives as the next channel for P_BANNER paired with
 * BANNER_AD.
 */
package ad.control

import com.obvavo.ads.AdType

class PreloadBannerCoroutine(private val manager: AdController) {

    suspend fun run(): Any {
        return AdController.nextChannelDto(manager, AdType.P_BANNER.adType, AdType.BANNER_AD.adType)
    }
}

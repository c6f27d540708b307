/*
 * Suspends and returns the controller's next channel for P_INTERS paired with INTERSTITIAL_AD.
 */
package ad.control

import com.obvavo.ads.AdType

class PreloadInterstitialCoroutine(private val manager: AdController) {
   suspend fun run(): Any =
        AdController.nextChannelDto(manager, AdType.P_INTERS.adType, AdType.INTERSTITIAL_AD.adType)
}

/*
 * Requests the controller's next channel for splash preload and splash ad types.
 */
package ad.control

import com.obvavo.ads.AdType

class SplashPreloadTask(private val controller: AdController) {
    suspend fun execute() =
        AdController.nextChannelDto(controller, AdType.P_SPLASH.getAdType(), AdType.SPLASH_AD.getAdType())
}

/*
 * Requests the controller's next channel for video preload and reward-video ad types.
 */
package ad.control

import com.obvavo.ads.AdType

class PreloadVideoAdsTask(private val controller: AdController) {
    suspend fun execute() =
        AdController.nextChannelDto(controller, AdType.P_VIDEO.getAdType(), AdType.REWARD_VIDEO_AD.adType)
}

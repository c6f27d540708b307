package ad.control

import java.io.Serializable

/**
 * Fetches the next nextChannelDto result for the P_NATIVE and NATIVE_AD type pair.
 */
suspend fun AdController.loadNativeAdPair(): Serializable {
    val pType = com.obvavo.ads.AdType.P_NATIVE.adType
    val nType = com.obvavo.ads.AdType.NATIVE_AD.adType
    return nextChannelDto(pType, nType)
}

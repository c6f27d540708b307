package com.obvavo.ads.core.conf

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One ad placement of the ad-space config: its id, its type name (AdType.adType), its layout style
 * (AdStyle id), whether it is a mistouch (MJ) placement, and its price.
 */
@Keep
data class AdChannelGameDTO(
    var id: String = "",
    var adType: String = "",
    var adStyle: Int = 0,
    var isMj: Boolean = false,
    var ecpm: Double? = null
) : Serializable

/*
 * Holds one SdkInfo and a PlacementInfo list, filled by Gson from the matching JSON keys.
 */
package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdConfig(
    @field:SerializedName("sdkInfo") var sdkInfo: SdkInfo,
    @field:SerializedName("placementInfoList") var placementInfoList: List<PlacementInfo>
)

/*
 * One entry of AdConfig's placement list: three strings Gson fills from the JSON keys
 * placementName, sdkPlacement and sdkPlacementId.
 */
package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlacementInfo(
    @field:SerializedName("placementName") var placementName: String,
    @field:SerializedName("sdkPlacement") var sdkPlacement: String,
    @field:SerializedName("sdkPlacementId") var sdkPlacementId: String
)

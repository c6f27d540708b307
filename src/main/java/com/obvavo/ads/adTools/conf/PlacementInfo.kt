package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * Kept from shrinking; all three strings must be given, none nullable.
 */
@Keep
data class PlacementInfo(
    @field:b("placementName") var placementName: String,
    @field:b("sdkPlacement") var sdkPlacement: String,
    @field:b("sdkPlacementId") var sdkPlacementId: String
)

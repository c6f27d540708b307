package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * Kept from shrinking; both properties are non-null with no defaults.
 */
@Keep
data class AdConfig(
    @field:b("sdkInfo") var sdkInfo: SdkInfo,
    @field:b("placementInfoList") var placementInfoList: List<PlacementInfo>
)

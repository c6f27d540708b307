/*
 * Three strings for AdConfig.sdkInfo, filled by Gson from the JSON keys sdkName, sdkAppId and
 * sdkAppKey.
 */
package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SdkInfo(
    @field:SerializedName("sdkName") var sdkName: String,
    @field:SerializedName("sdkAppId") var sdkAppId: String,
    @field:SerializedName("sdkAppKey") var sdkAppKey: String
)

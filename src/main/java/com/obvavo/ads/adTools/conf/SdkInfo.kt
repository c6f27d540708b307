package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * Kept from shrinking; all three strings are required and non-null.
 */
@Keep
data class SdkInfo(
    @field:b("sdkName") var sdkName: String,
    @field:b("sdkAppId") var sdkAppId: String,
    @field:b("sdkAppKey") var sdkAppKey: String
)

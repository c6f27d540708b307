/*
 * Holds one ad show event as a Gson-mapped data class: its time and token, the placement and ad
 * network identifiers, the eCPM, optional show error codes and messages, a show_hide value, and
 * whether the app was in the foreground.
 */
package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdShowInfo(
        @SerializedName("timestamp") var timestamp: Long,              //时间戳
        @SerializedName("token") var token: String,
        @SerializedName("placementName") var placementName: String?,
        @SerializedName("sdkPlacement") var sdkPlacement: String?,     //广告位名称
        @SerializedName("sdkPlacementId") var sdkPlacementId: String?, //广告位id
        @SerializedName("ecpm") var ecpm: Double,                      //广告ecpm
        @SerializedName("adnName") var adnName: String,                //广告服务商名称
        @SerializedName("adnPlacementId") var adnPlacementId: String,  //广告位id
        @SerializedName("show_err") var show_err: Int?,
        @SerializedName("show_err_msg") var show_err_msg: String?,
        @SerializedName("show_sdk_code") var show_sdk_code: String?,
        @SerializedName("show_sdk_msg") var show_sdk_msg: String?,
        @SerializedName("show_hide") var show_hide: Int,
        @SerializedName("in_foreground") var in_foreground: Boolean
)

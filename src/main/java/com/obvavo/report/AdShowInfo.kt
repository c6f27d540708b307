package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as NameAlias

/**
 * Kept whole through code shrinking so its names survive. The show_err fields may be null, but
 * ecpm, adnName, adnPlacementId, show_hide and in_foreground must always be supplied.
 */
@Keep
data class AdShowInfo(
        @NameAlias("timestamp") var timestamp: Long,              //时间戳
        @NameAlias("token") var token: String,
        @NameAlias("placementName") var placementName: String?,
        @NameAlias("sdkPlacement") var sdkPlacement: String?,     //广告位名称
        @NameAlias("sdkPlacementId") var sdkPlacementId: String?, //广告位id
        @NameAlias("ecpm") var ecpm: Double,                      //广告ecpm
        @NameAlias("adnName") var adnName: String,                //广告服务商名称
        @NameAlias("adnPlacementId") var adnPlacementId: String,  //广告位id
        @NameAlias("show_err") var show_err: Int?,
        @NameAlias("show_err_msg") var show_err_msg: String?,
        @NameAlias("show_sdk_code") var show_sdk_code: String?,
        @NameAlias("show_sdk_msg") var show_sdk_msg: String?,
        @NameAlias("show_hide") var show_hide: Int,
        @NameAlias("in_foreground") var in_foreground: Boolean
)

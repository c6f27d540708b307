package com.obvavo.report

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 广告关闭信息
 */
@Keep
data class AdCloseInfo(
    @field:SerializedName("timestamp")
    var timestamp: Long,

    @field:SerializedName("token")
    var token: String,

    @field:SerializedName("placementName")
    var placementName: String?,

    @field:SerializedName("sdkPlacement")
    var sdkPlacement: String?,

    @field:SerializedName("sdkPlacementId")
    var sdkPlacementId: String?,

    @field:SerializedName("ecpm")
    var ecpm: Double,

    @field:SerializedName("adnName")
    var adnName: String,

    @field:SerializedName("adnPlacementId")
    var adnPlacementId: String,

    @field:SerializedName("show_startTime")
    var show_startTime: String,

    @field:SerializedName("show_endTime")
    var show_endTime: String,

    @field:SerializedName("show_duration")
    var show_duration: Long,

    @field:SerializedName("show_hide")
    var show_hide: Int,

    @field:SerializedName("show_click")
    var show_click: Int,

    @field:SerializedName("show_clickTime")
    var show_clickTime: Long,
)

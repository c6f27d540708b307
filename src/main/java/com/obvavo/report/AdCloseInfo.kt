package com.obvavo.report

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as NameAlias

/**
 * 广告关闭信息
 */
@Keep
data class AdCloseInfo(
    @field:NameAlias("timestamp")
    var timestamp: Long,

    @field:NameAlias("token")
    var token: String,

    @field:NameAlias("placementName")
    var placementName: String?,

    @field:NameAlias("sdkPlacement")
    var sdkPlacement: String?,

    @field:NameAlias("sdkPlacementId")
    var sdkPlacementId: String?,

    @field:NameAlias("ecpm")
    var ecpm: Double,

    @field:NameAlias("adnName")
    var adnName: String,

    @field:NameAlias("adnPlacementId")
    var adnPlacementId: String,

    @field:NameAlias("show_startTime")
    var show_startTime: String,

    @field:NameAlias("show_endTime")
    var show_endTime: String,

    @field:NameAlias("show_duration")
    var show_duration: Long,

    @field:NameAlias("show_hide")
    var show_hide: Int,

    @field:NameAlias("show_click")
    var show_click: Int,

    @field:NameAlias("show_clickTime")
    var show_clickTime: Long,
)

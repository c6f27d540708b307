package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class. Each SerializedName repeats its
 * property name exactly, and only the error fields and placement fields are nullable.
 */
@Keep
// 拉取广告信息
data class AdLoadInfo(
    @SerializedName("timestamp") var timestamp: Long,
    @SerializedName("token") var token: String,
    @SerializedName("placementName") var placementName: String?,
    @SerializedName("sdkPlacement") var sdkPlacement: String?,
    @SerializedName("sdkPlacementId") var sdkPlacementId: String?,

    // 加载开始时间
    @SerializedName("load_startTime") var load_startTime: String,
    // 加载结束时间
    @SerializedName("load_endTime") var load_endTime: String,
    // 加载时长
    @SerializedName("load_duration") var load_duration: Long,
    // 加载失败状态
    @SerializedName("load_err") var load_err: Int?,
    // 加载失败消息
    @SerializedName("load_err_msg") var load_err_msg: String?,
    // 加载失败建议码
    @SerializedName("load_sdk_code") var load_sdk_code: String?,
    // 加载失败建议消息
    @SerializedName("load_sdk_msg") var load_sdk_msg: String?
)

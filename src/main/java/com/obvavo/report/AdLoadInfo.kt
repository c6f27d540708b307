package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as NameAlias

/**
 * Keep stops code shrinking from removing or renaming this class. Each NameAlias repeats its
 * property name exactly, and only the error fields and placement fields are nullable.
 */
@Keep
// 拉取广告信息
data class AdLoadInfo(
    @NameAlias("timestamp") var timestamp: Long,
    @NameAlias("token") var token: String,
    @NameAlias("placementName") var placementName: String?,
    @NameAlias("sdkPlacement") var sdkPlacement: String?,
    @NameAlias("sdkPlacementId") var sdkPlacementId: String?,

    // 加载开始时间
    @NameAlias("load_startTime") var load_startTime: String,
    // 加载结束时间
    @NameAlias("load_endTime") var load_endTime: String,
    // 加载时长
    @NameAlias("load_duration") var load_duration: Long,
    // 加载失败状态
    @NameAlias("load_err") var load_err: Int?,
    // 加载失败消息
    @NameAlias("load_err_msg") var load_err_msg: String?,
    // 加载失败建议码
    @NameAlias("load_sdk_code") var load_sdk_code: String?,
    // 加载失败建议消息
    @NameAlias("load_sdk_msg") var load_sdk_msg: String?
)

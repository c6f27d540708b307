package com.obvavo.ads.core.conf

import androidx.annotation.Keep

import com.obvavo.core.net.Result

import com.google.gson.annotations.SerializedName as NameAlias

/**
 * 广告控制实体响应
 */
@Keep
data class AdControlResponse(
    @field:NameAlias("code") val code: Int = 0,
    @field:NameAlias("msg") val msg: String? = null,
    @field:NameAlias("data") val data: AdControlData? = null
) : Result()

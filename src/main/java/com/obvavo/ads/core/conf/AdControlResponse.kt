package com.obvavo.ads.core.conf

import androidx.annotation.Keep

import com.obvavo.core.net.Result

import com.google.gson.annotations.SerializedName

/**
 * 广告控制实体响应
 */
@Keep
data class AdControlResponse(
    @field:SerializedName("code") val code: Int = 0,
    @field:SerializedName("msg") val msg: String? = null,
    @field:SerializedName("data") val data: AdControlData? = null
) : Result()

package com.obvavo.ads.core.conf

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 交叉推广-App
 */
@Keep
data class AppPromotion(
    @field:SerializedName("pkg") val pkg: String,
    @field:SerializedName("icon") val icon: String,
    @field:SerializedName("duration") val duration: Long,
    @field:SerializedName("position") val position: Int
)

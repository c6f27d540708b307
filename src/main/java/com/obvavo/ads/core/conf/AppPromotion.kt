package com.obvavo.ads.core.conf

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as NameAlias

/**
 * 交叉推广-App
 */
@Keep
data class AppPromotion(
    @field:NameAlias("pkg") val pkg: String,
    @field:NameAlias("icon") val icon: String,
    @field:NameAlias("duration") val duration: Long,
    @field:NameAlias("position") val position: Int
)

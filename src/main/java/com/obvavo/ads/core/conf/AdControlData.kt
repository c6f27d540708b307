package com.obvavo.ads.core.conf

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 广告控制实体响应数据
 */
@Keep
data class AdControlData(
    @field:SerializedName("adControl") var adControl: List<AdControlDTO>
)

package com.obvavo.ads.core.conf

import androidx.annotation.Keep

import app.annotations.NameAlias

/**
 * 广告控制实体响应数据
 */
@Keep
data class AdControlData(
    @field:NameAlias("adControl") var adControl: List<AdControlDTO>
)

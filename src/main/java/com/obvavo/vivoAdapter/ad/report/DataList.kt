package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as NameAlias

/**
 * Every field is optional: the strings default to null and cvTime defaults to 0L. Each NameAlias
 * key repeats its property name exactly.
 */
@Keep
data class DataList(
// 创意id
        @field:NameAlias("creativeId")
        var creativeId: String? = null,

        @field:NameAlias("cvParam")
        var cvParam: String? = null,

        //转化时间
        @field:NameAlias("cvTime")
        var cvTime: Long = 0L,

        //转化类型
        @field:NameAlias("cvType")
        var cvType: String? = null,

        @field:NameAlias("userId")
        var userId: String? = null,

        @field:NameAlias("dlrSrc")
        var dlrSrc: String? = null,

        @field:NameAlias("userIdType")
        var userIdType: String? = null,

        @field:NameAlias("requestId")
        var requestId: String? = null,

        @field:NameAlias("cvCustom")
        var cvCustom: String? = null)

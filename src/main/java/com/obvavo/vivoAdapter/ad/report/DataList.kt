package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is optional: the strings default to null and cvTime defaults to 0L. Each SerializedName
 * key repeats its property name exactly.
 */
@Keep
data class DataList(
// 创意id
        @field:SerializedName("creativeId")
        var creativeId: String? = null,

        @field:SerializedName("cvParam")
        var cvParam: String? = null,

        //转化时间
        @field:SerializedName("cvTime")
        var cvTime: Long = 0L,

        //转化类型
        @field:SerializedName("cvType")
        var cvType: String? = null,

        @field:SerializedName("userId")
        var userId: String? = null,

        @field:SerializedName("dlrSrc")
        var dlrSrc: String? = null,

        @field:SerializedName("userIdType")
        var userIdType: String? = null,

        @field:SerializedName("requestId")
        var requestId: String? = null,

        @field:SerializedName("cvCustom")
        var cvCustom: String? = null)

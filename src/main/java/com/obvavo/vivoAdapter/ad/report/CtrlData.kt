package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key is the same as its property name. All three fields are required.
 */
@Keep
data class CtrlData(@field:SerializedName("code")
                    var code: String,
                    @field:SerializedName("value")
                    var value: String,
                    @field:SerializedName("remark")
                    var remark: String)

package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as NameAlias

/**
 * Each NameAlias key is the same as its property name. All three fields are required.
 */
@Keep
data class CtrlData(@field:NameAlias("code")
                    var code: String,
                    @field:NameAlias("value")
                    var value: String,
                    @field:NameAlias("remark")
                    var remark: String)

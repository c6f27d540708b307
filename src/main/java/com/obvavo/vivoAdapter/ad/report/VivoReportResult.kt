package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.obvavo.core.net.Result
import com.google.gson.annotations.SerializedName as b

/**
 * data is a plain String; all three fields are required and non-null.
 */
@Keep
data class VivoReportResult(
    @b("code")    var code: Int,
    @b("message")   var message: String,
    @b("data")   var data: String
) : Result()

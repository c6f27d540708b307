package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.obvavo.core.net.Result
import com.google.gson.annotations.SerializedName as b

/**
 * No defaults: resultCode and resultMessage must both be supplied, non-null.
 */
@Keep
data class ReportResultData(
    @b("resultCode") var resultCode: Int,
    @b("resultMessage") var resultMessage: String
) : Result()

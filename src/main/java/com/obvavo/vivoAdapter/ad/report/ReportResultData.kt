/*
 * Models a report reply as a numeric result code and message text, mapped from JSON keys.
 */
package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.obvavo.core.net.Result
import com.google.gson.annotations.SerializedName

@Keep
data class ReportResultData(
    @SerializedName("resultCode") var resultCode: Int,
    @SerializedName("resultMessage") var resultMessage: String
) : Result()

/*
 * Models a reply with a numeric code, a message and a data payload kept as plain string.
 */
package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.obvavo.core.net.Result
import com.google.gson.annotations.SerializedName

@Keep
data class VivoReportResult(
    @SerializedName("code")    var code: Int,
    @SerializedName("message")   var message: String,
    @SerializedName("data")   var data: String
) : Result()

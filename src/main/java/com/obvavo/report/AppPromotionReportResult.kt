/*
 * Maps a server reply to an app promotion report into a code, a message, a data string and a
 * request id, as a Result subtype.
 */
package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.obvavo.core.net.Result

@Keep
data class AppPromotionReportResult(
        @SerializedName("code") var code: Int,
        @SerializedName("msg") var msg: String,
        @SerializedName("data") var data: String,
        @SerializedName("request_id") var request_id: String
) : Result()

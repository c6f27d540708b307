package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as NameAlias
import com.obvavo.core.net.Result

/**
 * Kept from shrinking; code, msg, data and request_id are never null.
 */
@Keep
data class ReportResult(
        @NameAlias("code") var code: Int,
        @NameAlias("msg") var msg: String,
        @NameAlias("data") var data: String,
        @NameAlias("request_id") var request_id: String
) : Result()

package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as NameAlias
import com.obvavo.core.net.Result

/**
 * Kept from shrinking; same four fields as ReportResult, separate type.
 */
@Keep
data class AppPromotionReportResult(
        @NameAlias("code") var code: Int,
        @NameAlias("msg") var msg: String,
        @NameAlias("data") var data: String,
        @NameAlias("request_id") var request_id: String
) : Result()

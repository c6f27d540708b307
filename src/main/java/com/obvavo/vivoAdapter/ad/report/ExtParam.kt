/*
 * Gson model with two optional strings, payAmount and unionId, both defaulting to null and
 * serialized under their own names.
 */
package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExtParam(
        //支付金额
        @field:SerializedName("payAmount")
        var payAmount: String? = null,

        @field:SerializedName("unionId")
        var unionId: String? = null)

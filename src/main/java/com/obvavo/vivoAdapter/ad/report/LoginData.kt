/*
 * Models a decoded login response: integer status fields plus a list of CtrlData entries.
 */
package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.obvavo.core.net.Result
import com.google.gson.annotations.SerializedName

/**
 * The integer fields default to 0, but ctrl has no default and must always be passed.
 */
@Keep
data class LoginData(
    @SerializedName("code")    var code: Int = 0,
    @SerializedName("status")   var status: Int = 0,
    @SerializedName("actived")   var actived: Int = 0,
    @SerializedName("actioned")   var actioned: Int = 0,
    @SerializedName("ctrl")   var ctrl: List<CtrlData>
) : Result()

package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.obvavo.core.net.Result
import com.google.gson.annotations.SerializedName as b

/**
 * Only ctrl lacks a default, so every construction must supply it.
 */
@Keep
data class LoginData(
    @b("code")    var code: Int = 0,
    @b("status")   var status: Int = 0,
    @b("actived")   var actived: Int = 0,
    @b("actioned")   var actioned: Int = 0,
    @b("ctrl")   var ctrl: List<CtrlData>
) : Result()

package com.obvavo.ads.adTools.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * Open class, not data, so equality is identity; interval fields default to -1, the rest to 0.
 */
@Keep
open class AdState (
    @field:b("intervalTime") var intervalTime: Long = -1,
    @field:b("sIntervalTime") var sIntervalTime: Long = -1,
    @field:b("cIntervalTime") var cIntervalTime: Long = -1,
    @field:b("lst") var lst: Long = 0,
    @field:b("lct") var lct: Long = 0,
    @field:b("scs") var scs: Long = 0,
    @field:b("ccs") var ccs: Long = 0
)

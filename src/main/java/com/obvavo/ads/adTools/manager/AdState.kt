/*
 * Gson maps these fields to the JSON keys in their annotations; SeAdConf keeps one per string key
 * in its adState map.
 */
package com.obvavo.ads.adTools.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The three interval fields default to -1 and the other four to 0.
 */
@Keep
open class AdState (
    @field:SerializedName("intervalTime") var intervalTime: Long = -1,
    @field:SerializedName("sIntervalTime") var sIntervalTime: Long = -1,
    @field:SerializedName("cIntervalTime") var cIntervalTime: Long = -1,
    @field:SerializedName("lst") var lst: Long = 0,
    @field:SerializedName("lct") var lct: Long = 0,
    @field:SerializedName("scs") var scs: Long = 0,
    @field:SerializedName("ccs") var ccs: Long = 0
)

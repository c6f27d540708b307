package com.obvavo.ads.adTools.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each instance gets its own new mutable map; AdMaxControl adds a state per ad type to it.
 */
@Keep
data class SeAdConf(
    @field:SerializedName("time") var time: Long = 0,
    @field:SerializedName("adState") var adState: MutableMap<String, AdState> = mutableMapOf<String, AdState>()
)

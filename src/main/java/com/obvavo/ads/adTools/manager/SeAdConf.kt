package com.obvavo.ads.adTools.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * Each instance gets its own new mutable map; AdMaxControl adds a state per ad type to it.
 */
@Keep
data class SeAdConf(
    @field:b("time") var time: Long = 0,
    @field:b("adState") var adState: MutableMap<String, AdState> = mutableMapOf<String, AdState>()
)

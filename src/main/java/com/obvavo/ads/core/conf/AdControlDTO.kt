package com.obvavo.ads.core.conf

import androidx.annotation.Keep

/**
 * One ad control value of the config server, found by its code (a game position id, "NativeAdAlpha",
 * "egsads", ...); value is text such as "1+30".
 */
@Keep
data class AdControlDTO(
    val code: String = "",
    val value: String = ""
)

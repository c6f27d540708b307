package com.obvavo.ads.core.conf

import androidx.annotation.Keep

/**
 * The bundled asset ObvavoAdConf.json: the config id the servers know the game by, and the
 * platform settings (name, APP_ID, CHANNEL_ID, age, pkgAppName, copyright...).
 */
@Keep
class ObvavoAdJsonConf(
    val id: String? = null,
    val platformConf: Map<String, Any>? = null
)

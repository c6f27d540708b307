/*
 * Every field is nullable with a null default, so any of them can be absent.
 */
package com.obvavo.ads.core.conf

import androidx.annotation.Keep
import com.obvavo.core.net.Result

/**
 * The config server's ad-space config: code 0 with data.adChannelGame listing the placements.
 */
@Keep
class ObvavoAdNetworkConf(
    val code: Int? = null,
    val msg: Any? = null,
    val data: Data? = null
) : Result() {

    @Keep
    class Data(val adChannelGame: List<AdChannelGameDTO>? = null)

    /**
     * Leaves out data, so logging a response prints only its code and message, not the placement
     * list.
     */
    override fun toString() = "ObvavoAdNetworkConf(code=$code, msg=$msg)"
}

/*
 * Fetches the ad control list for the asset's config id through sApiService and stores each entry
 * by its code, where AdConfManager reads it. A good answer overwrites the codes it sends and
 * leaves the others in place. synced turns true on the first good answer, and nothing here turns
 * it back.
 */
package com.obvavo.ads.manager

import app.net.ResultListener
import com.obvavo.ads.core.conf.AdControlDTO
import com.obvavo.ads.core.conf.AdControlResponse
import com.obvavo.core.net.ApiService
import com.obvavo.core.net.RequestApiService
import com.obvavo.core.net.Result
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the config server's ad control values (by code) in step with the server.
 */
class ObvavoAdConfSyncManager private constructor() {

    /**
     * A concurrent map, so AdConfManager can read while a response callback writes.
     */
    private val adControls = ConcurrentHashMap<String, AdControlDTO>()

    /** True once the server's ad control values are in. */
    @Volatile
    var synced = false

    /** The control value of code, or null when the server has none (or has not answered yet). */
    fun readAdControlByCode(code: String): AdControlDTO? = adControls[code]

    /**
     * Fetches this game's ad control values; callback(true) once they are in, callback(false)
     * when the request fails. It is called on the HTTP thread.
     */
    fun syncAdControl(callback: ((Boolean) -> Unit)?) {
        // sApiService is read on each call, so a replaced service applies to later syncs.
        sApiService.requestAdControl(AdConfManager.getInstance().obtainAssetsConfId(), object : ResultListener {
            override fun onFailed(message: String) {
                callback?.invoke(false)
            }

            override fun onResult(result: Result) {
                // Throws ClassCastException if the service hands back another Result type.
                val response = result as AdControlResponse
                val data = response.data
                // A non-zero code or missing data counts as failure and leaves the stored values
                // and synced as they were.
                if (response.code != 0 || data == null) {
                    callback?.invoke(false)
                    return
                }
                data.adControl.forEach { adControls[it.code] = it }
                // Set after every entry is stored. Because synced is volatile, a reader that sees
                // true also sees those entries.
                synced = true
                callback?.invoke(true)
            }
        })
    }

    companion object {
        /** The config server's requests. */
        @JvmField
        var sApiService: ApiService = RequestApiService()

        /** When a splash was last asked for, in ms. */
        @JvmField
        var lastCallShowSplashAdTime: Long = 0L

        /**
         * by lazy is synchronized by default, so there is one instance across threads.
         */
        private val S_INSTANCE by lazy { ObvavoAdConfSyncManager() }

        fun getInstance(): ObvavoAdConfSyncManager = S_INSTANCE
    }
}

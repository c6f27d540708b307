/*
 * Holds one Initializer, a coroutine scope on the main dispatcher, whose initSdk builds a
 * VAdConfig from the given ad id and starts the SDK through AdInitHelperHolder. Only when the SDK
 * reports success does it go on to check for updates.
 */
package provider

import android.app.Application
import android.content.Context
import ad.core.InitCallback
import app.ads3.AdInitHelperHolder
import com.vivo.mobilead.manager.VInitCallback
import com.vivo.mobilead.model.VAdConfig
import com.vivo.mobilead.unified.base.VivoAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The ad SDK's start-up: initSdk starts the SDK for the app's ad (media) id.
 */
object InitializerProvider {
    class Initializer : CoroutineScope by MainScope() {
        /**
         * The context must be an Application, because it is cast to one; passing an Activity
         * throws ClassCastException before the SDK is started.
         */
        suspend fun initSdk(context: Context, appAdId: String, callback: InitCallback) {
            // The SDK's own start-up (plugin or in-process); a plugin update is looked for once it
            // has started.
            AdInitHelperHolder.INSTANCE.initAd(context as Application, VAdConfig(appAdId), "", true, object : VInitCallback {
                override fun suceess() {
                    AdInitHelperHolder.INSTANCE.checkForUpdates()
                }

                override fun failed(error: VivoAdError) {}
            })
        }
    }

    private val initializer = Initializer()

    @JvmStatic
    fun initializer(): Initializer = initializer
}

package provider

import android.app.Application
import android.content.Context
import ad.core.InitCallback
import com.vivo.mobilead.manager.VInitCallback
import com.vivo.mobilead.manager.VivoAdHelper
import com.vivo.mobilead.model.VAdConfig
import com.vivo.mobilead.unified.base.VivoAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The ad SDK's start-up: initSdk starts the SDK for the app's ad (media) id.
 */
object InitializerProvider {
    class Initializer : CoroutineScope by MainScope() {
        suspend fun initSdk(context: Context, appAdId: String, callback: InitCallback) {
            VivoAdHelper.from().applicationInit(context as Application, VAdConfig(appAdId), object : VInitCallback {
                override fun suceess() {}

                override fun failed(error: VivoAdError) {}
            })
        }
    }

    private val initializer = Initializer()

    @JvmStatic
    fun initializer(): Initializer = initializer
}

/*
 * Loads the banner factory on the main thread, then shows one banner, and a second one only when
 * the "multiBannerAd" control code reads as 1.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.AdFactoryHub
import com.obvavo.ads.manager.AdConfManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MultiBannerShowCoroutine(
    private val bannerFactory: AdFactoryHub,
    private val activity: Activity,
    private val scale: Float
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            bannerFactory.loadBannerFactory(activity)
        }

        // toInt() throws NumberFormatException if the returned text is not an integer.
        val isMultiEnabled = AdConfManager.getInstance()
            .readAdControlByCode("multiBannerAd", "0").toInt() == 1

        // Runs on the caller's dispatcher, since only the loading step is switched to Main.
        bannerFactory.showBannerOnce(activity)

        if (isMultiEnabled) {
            bannerFactory.showBannerOnce(activity)
        }
    }
}

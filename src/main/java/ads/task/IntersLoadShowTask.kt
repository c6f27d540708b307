/*
 * Passes an activity, ad type and display listener to the factory's coroutine-based interstitial
 * load-and-show.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.factory3.IntersAdFactory

class IntersLoadShowTask(
    private val factory: IntersAdFactory,
    private val activity: Activity,
    private val adType: AdType,
    private val showCallback: AdDisplayListener
) {

    suspend fun run() {
        factory.loadAndShowIntersAdWithCoroutine(activity, adType, null, showCallback)
    }
}

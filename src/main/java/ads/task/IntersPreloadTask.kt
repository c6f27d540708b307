/*
 * Preloads an interstitial through the factory for one activity, passing false and forwarding the
 * caller's callback.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.IntersAdFactory

class IntersPreloadTask(
    private val factory: IntersAdFactory,
    private val activity: Activity,
    private val callback: Function1<Any?, Any?>
) {

    suspend fun run() {
        factory.preloadIntersAd(activity, false, callback)
    }
}

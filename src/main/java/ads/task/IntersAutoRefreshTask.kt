/*
 * Runs one auto-refresh cycle: it waits the factory's configured interval, loads and shows an
 * interstitial, then re-arms the factory's auto-refresh.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.factory3.IntersAdFactory

class IntersAutoRefreshTask(
    private val factory: IntersAdFactory,
    private val activity: Activity
) {

    suspend fun run() {
        val intervalTime = factory.autoRefreshIntervalTime.get()
        kotlinx.coroutines.delay(intervalTime)

        val adType = AdType.positionById(21, null)
        factory.loadAndShowIntersAd(activity, adType, null)
        // Re-arming only after the show keeps the next cycle from overlapping this one.
        factory._startAutoRefresh(activity)
    }
}

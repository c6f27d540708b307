package ad.control

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AdRefreshTask(private val controller: AdController, private val activity: Activity) {
    suspend fun CoroutineScope.execute() {
        try {
            // If cancellation arrives during this first delay, the task returns before any ad flow
            // runs.
            delay(1000)
        } catch (e: Exception) {
            e.message
            return
        }
        // Runs the ad flow once a second until an exception (including cancellation) stops it
        try {
            while (true) {
                AdController.showAdsFlow(controller, activity)
                // At least one second passes between the end of one flow and the start of the
                // next.
                delay(1000)
            }
        } catch (e: Exception) {
            e.message
        }
    }
}

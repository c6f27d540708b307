/*
 * Hands ClearFactoryCoroutine, built with the hub and activity, to withContext as its block, so
 * close suspends its caller until the clearing finishes and drops the block's result.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.AdFactoryHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes every banner off the activity, on the main thread.
 */
class BannerCloseTask(
    private val factory: AdFactoryHub,
    private val activity: Activity
) {
    suspend fun close() {
        // ClearFactoryCoroutine runs on the main thread whatever dispatcher the caller uses.
        withContext(Dispatchers.Main, ClearFactoryCoroutine(factory, activity, null) as suspend CoroutineScope.() -> Any)
    }
}

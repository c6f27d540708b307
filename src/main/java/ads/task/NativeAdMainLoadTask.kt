package ads.task

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 原生广告主线程加载任务
 */
class NativeAdMainLoadTask(
    private val factory: com.obvavo.ads.factory3.a,
    private val activity: Activity
) {
    suspend fun load() {
        // ClearFactoryCoroutine runs on the main thread whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            ClearFactoryCoroutine(factory, activity)
        }
    }
}

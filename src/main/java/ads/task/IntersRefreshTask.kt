/*
 * Waits 5 seconds, then starts the interstitial factory's auto refresh for the activity.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.delay

// 插屏恒刷：延迟5秒后开启自动刷新
suspend fun intersRefreshTask(factory: IntersAdFactory, activity: Activity) {
    delay(5000)
    factory._startAutoRefresh(activity)
}

/*
 * Reads the ad control code stored under key "egsads" and, only when it equals 1, asks the
 * controller for an interstitial ad and then a reward ad on the activity.
 */
package ad.control

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

class AdConfigCheckTask(private val scope: Any?,
                        private val controller: AdController,
                        private val activity: Activity) {
    suspend fun execute() {
        // 获取系统广告控制状态，读取失败时按 1 处理
        val adControl = (scope as CoroutineScope).runCatching {
            com.obvavo.ads.manager.AdConfManager.getInstance().readAdControlByCode("egsads")!!.value.toInt()
        }.getOrDefault(1)

        if (adControl != 1) {
            return
        }
        controller.showInterstitialAd(activity, true)
        controller.showRewardAd(activity, true)
    }
}

/*
 * Suspends while the controller shows a banner in the activity, passing true to showBannerAd2.
 */
package ad.control

import android.app.Activity

class LoadBannerCoroutine(private val manager: AdController, private val activity: Activity) {

    suspend fun run() {
        manager.showBannerAd2(activity, true)
    }
}

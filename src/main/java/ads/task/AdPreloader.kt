package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.AdConfigUpdater
import com.obvavo.ads.manager.AdConfManager

object AdPreloader {
    suspend fun preloadAd(adFactory: AdConfigUpdater, activity: Activity?) {
        // A control value of 1 turns preloading off. Any other value preloads.
        if (AdConfManager.getInstance().obtainControlPreloadAd() != 1) {
            adFactory.preloadAd(activity)
        }
    }
}

package com.obvavo.ads.factory3

import android.app.Activity

/**
 * Banners: loads and shows the banner (two when the config asks) and clears them. Until the banner
 * tasks (ads/task) are joined here no banner is loaded.
 */
class AdFactoryHub : AdConfigUpdater() {

    override suspend fun preloadAd(activity: Activity?) {
    }

    /** Shows a banner over activity (at the top when ObvavoAds.bannerLocation is set). */
    fun showBanner(activity: Activity) {
    }

    /** Removes every banner from activity. */
    fun closeBanner(activity: Activity) {
    }

    companion object {
        val instance: AdFactoryHub by lazy { AdFactoryHub() }
    }
}

/*
 * Owns the banner placements and, as the factory that first receives the ad-space config, hands
 * that config to the others. loadAd fetches the config and keeps the full list for splash lookups.
 * It then passes the list on over the activity on the main thread and launches a preload on each
 * of the four other factories' scopes. showBanner and closeBanner launch task objects on this
 * hub's scope; these tasks work against the shared loadedAds map and counter.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import android.widget.FrameLayout
import ads.task.AdContainerHelper
import ads.task.AdPreloader
import ads.task.AdReporter
import ads.task.BannerLoadCallback
import ads.task.BannerShowTask
import ads.task.MultiBannerShowCoroutine
import ads.task.BannerCloseTask
import ads2.BannerAdView
import app.ads.BranchLambda
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.AdConfManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Banners: loads and shows the banner (two when the config asks) in the activity's banner
 * container and clears them.
 */
class AdFactoryHub : AdConfigUpdater() {

    override val adTypes = arrayOf(AdType.BANNER_AD, AdType.NATIVE_BANNER_AD, AdType.NATIVE_TEMPLATE_BANNER_AD)

    /** The banner shown at each position (ad type). */
    @JvmField
    val loadedAds: MutableMap<AdType, BannerAdView> = HashMap()

    /** Runs since the last shown banner. */
    val counter = AtomicInteger(0)

    private val loadingFlag = AtomicBoolean(false)

    fun isLoadingFlag(): AtomicBoolean = loadingFlag

    /** Every placement of the last ad-space config, for the types no factory takes (splash). */
    @Volatile
    var adChannelGame: List<AdChannelGameDTO> = emptyList()

    /**
     * Empty, and loadAd does not run AdPreloader for this hub, so banners are loaded only when
     * shown.
     */
    override suspend fun preloadAd(activity: Activity?) {
    }

    /**
     * Fetches the ad-space config (an empty type asks for every type), hands its placements to the
     * factories over activity and lets each load ahead (AdPreloader).
     */
    suspend fun loadAd(activity: Activity?) {
        // A failed fetch, or a response without placements, returns early and leaves the previous
        // adChannelGame in place.
        val list = AdReporter.instance.fetchAdConfig("").getOrNull()?.data?.adChannelGame ?: return
        adChannelGame = list
        // Switches to the main thread for the hand-off; it is skipped when activity is null, but
        // preloading still starts.
        if (activity != null) withContext(Dispatchers.Main) { BranchLambda(activity, 2).invoke(list) }
        for (factory in listOf(IntersAdFactory.getInstance(), RewardAdFactory.getInstance(), NativeAdFactory.getInstance(), NativeAdExFactory.getInstance())) {
            factory.launch { AdPreloader.preloadAd(factory, activity) }
        }
    }

    /** Makes sure the activity has its banner container. */
    fun loadBannerFactory(activity: Activity) {
        createBannerLayout(activity)
    }

    /** Shows a banner over activity (at the top when ObvavoAds.bannerLocation is set). */
    fun showBanner(activity: Activity) {
        // Example: with an interval of 30000 ms and a last show 10 s ago, this returns without
        // showing.
        if (inCallShowInterval(AdConfManager.getInstance().obtainCallShowBannerIntervalTime())) return
        launch { MultiBannerShowCoroutine(this@AdFactoryHub, activity, 1f).run() }
    }

    /** One banner run: tries the placements until one loads. */
    suspend fun showBannerOnce(activity: Activity) {
        // Each run starts from a fresh queue of all banner placements.
        BannerShowTask(this, activity, newQueue(), BannerLoadCallback(null, null, null)).show()
    }

    /** Removes every banner from activity. */
    fun closeBanner(activity: Activity) {
        launch { BannerCloseTask(this@AdFactoryHub, activity).close() }
    }

    companion object {
        val instance: AdFactoryHub by lazy { AdFactoryHub() }

        @JvmStatic
        fun createBannerLayout(activity: Activity): FrameLayout = AdContainerHelper.getBannerContainer(activity)!!

        @JvmStatic
        fun getContainer(activity: Activity): FrameLayout = createBannerLayout(activity)
    }
}

/*
 * Fills an activity's banner container with the first ad that loads from a weighted pool of
 * channel entries. It draws entries and skips any already tried or whose ad type is already
 * loaded. For each remaining entry it sizes the container for the ad type, builds the view on the
 * main thread and waits up to ten seconds for it to load. Every tried entry is put into cooldown,
 * and afterwards the run updates the factory's gap counter and a persisted success count. A
 * loading flag on the factory keeps runs from overlapping.
 */
package ads.task

import android.app.Activity
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import norrelia.ActivityTracker
import norrelia.MMKVStore
import norrelia.WeightedPool
import ads2.ObvavoAdsProvider
import com.obvavo.ad.AdPlatformType
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.AdFactoryHub
import com.obvavo.core.AndroidApplication
import ads2.BannerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class BannerShowTask(
    private val factory: AdFactoryHub,
    private val activity: Activity,
    private val adQueue: WeightedPool<AdChannelGameDTO>,
    private val dataHolder: BannerLoadCallback
) {

    suspend fun show() {
        // 已有展示中的banner广告时，只在当前Activity中继续
        if (factory.loadedAds.isNotEmpty()) {
            val activityRef = ActivityTracker.getInstance().currentActivityRef
            if (activityRef?.get() != activity) {
                return
            }
        }
        val containerView = AdFactoryHub.createBannerLayout(activity)
        // 检查是否有广告正在加载
        if (factory.isLoadingFlag().get()) {
            return
        }
        // This flag stops overlapping runs. It is set here and cleared when this method ends,
        // also when the run is cancelled or fails.
        factory.isLoadingFlag().set(true)
        try {
            containerView.visibility = View.VISIBLE
            // Collects entries that failed in this run or whose ad type is already loaded. The
            // loop ends once this list is as large as the pool.
            val failedAdList = arrayListOf<AdChannelGameDTO>()
            // 尝试加载广告
            var stateParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            stateParams.gravity = Gravity.BOTTOM
            val bannerTop = ObvavoAdsProvider.getInstance().bannerLocation
            val poolSize = adQueue.entries.size
            // The loop stops when every pool entry is in failedAdList, when draw returns null, or
            // after the first success. Because draw can return an entry again, repeats are
            // skipped, so the loop may draw more often than the pool size.
            while (failedAdList.size != poolSize) {
                val entry = adQueue.draw()
                if (entry == null) {
                    break
                }
                if (failedAdList.contains(entry)) {
                    continue
                }
                // AdType.FAILED_AD is passed as the fallback when the entry's type string is
                // mapped.
                val adType = AdType.positionByType(entry.adType, AdType.FAILED_AD)
                // An entry whose ad type already has a loaded ad is counted as failed, so it is
                // never requested again in this run.
                if (factory.loadedAds.containsKey(adType)) {
                    failedAdList.add(entry)
                    continue
                }
                val params = containerView.layoutParams as FrameLayout.LayoutParams
                // Native banners fill the container in both directions. Other banners wrap their
                // height and sit at the top or bottom depending on bannerLocation.
                if (adType == AdType.NATIVE_BANNER_AD) {
                    params.height = FrameLayout.LayoutParams.MATCH_PARENT
                    stateParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                } else {
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT
                    if (bannerTop) {
                        params.gravity = Gravity.TOP or Gravity.CENTER
                    } else {
                        params.gravity = Gravity.BOTTOM or Gravity.CENTER
                    }
                    // vivo 横屏时 banner 宽度自适应
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (AndroidApplication.queryAdPlatform() == AdPlatformType.VIVO) {
                            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
                containerView.layoutParams = params

                // The view is built on the main thread. stateParams keeps its full-size value for
                // later entries once a native banner has set it.
                val adView = withContext(
                    Dispatchers.Main,
                    CreateAdApiCoroutine(activity, factory, entry, null) as suspend CoroutineScope.() -> BannerAdView
                )
                containerView.addView(adView, stateParams)

                // A load that does not finish within 10 000 ms gives null, which is handled the
                // same as a failed load.
                val isAdLoaded = withTimeoutOrNull(10 * 1000L) {
                    BannerRequestCoroutine(factory, adView, entry, dataHolder).run()
                }
                // On success the view is stored under its own adType, the last show time is
                // stamped, the entry is put into cooldown and the loop ends.
                if (isAdLoaded == true) {
                    val adType = adView.adType
                    if (adType != null) {
                        factory.loadedAds[adType] = adView
                    }
                    factory.lastShowTimeStamp.set(System.currentTimeMillis())
                    ObvavoAdsProvider.getInstance().checkSingleAdInCD(
                        AdType.positionByType(entry.adType, AdType.FAILED_AD),
                        entry.id,
                        true
                    )
                    break
                }
                // On failure the entry is removed from the factory's used ads, put into cooldown
                // as well, and its view is taken out of the container.
                factory.removeUsedAd(entry)
                ObvavoAdsProvider.getInstance().checkSingleAdInCD(
                    AdType.positionByType(entry.adType, AdType.FAILED_AD),
                    entry.id,
                    true
                )
                containerView.removeView(adView)
                failedAdList.add(entry)
            }


            // A container with no child views is hidden.
            if (containerView.childCount == 0) {
                containerView.visibility = View.GONE
            }
            // If the banner layout is visible, has children and some ad is loaded, factory.counter
            // resets to 0 and the int stored under "k_p_b_a_s_c" in "obvavoConf" is written back
            // one higher. Otherwise the counter goes up by one.
            val layout = AdFactoryHub.createBannerLayout(activity)
            var visibility = layout.visibility == View.VISIBLE
            val gapCounter = factory.counter
            if (visibility && layout.childCount>0 && factory.loadedAds.isNotEmpty()) {
                gapCounter.set(0)
                val pbaKey = MMKVStore.findInstance("obvavoConf").getInt(1, "k_p_b_a_s_c")
                MMKVStore.findInstance("obvavoConf")
                        .putInt(pbaKey + 1, "k_p_b_a_s_c")
            } else {
                gapCounter.addAndGet(1)
            }
        } finally {
            factory.isLoadingFlag().set(false)
        }
    }

}

/*
 * Finds one interstitial ad that matches the requested type and style, loads it if needed, and
 * shows it. Entries are drawn from the pool in localAdsHolder and each rejected entry is recorded.
 * A cached ad that is still ready is used as it is; otherwise a new ad is created and requested,
 * with a 5 s limit. isLoadingFlag stops calls from overlapping. currentWorkAdMap marks the ad
 * being tried and decides at the end whether onResult.onFailed runs.
 */
package ads.task

import ads2.InterstitialAdWrapper
import norrelia.WeightedPool
import android.app.Activity
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

suspend fun intersShowCoroutine(
    intersAdFactory: IntersAdFactory,
    localAdsHolder: Ref.ObjectRef<Any>,
    findAdType: AdType?,
    findAdStyle: AdStyle?,
    hostActivity: Activity,
    onResult: AdDisplayListener?
) {
    // A second call made while the flag is set returns here without calling onResult; the flag is
    // cleared when this function ends, also when it is cancelled or fails.
    if (intersAdFactory.isLoadingFlag.get()) return else intersAdFactory.isLoadingFlag.set(true)
    try {
        val processedAdIds = mutableListOf<AdChannelGameDTO>()
        // The loop ends when every distinct entry has been rejected, when draw returns null, or at
        // the first success; a repeated draw of a rejected entry is skipped.
        val totalAvailableAds = (localAdsHolder.element as WeightedPool<AdChannelGameDTO>).entries.size

        var loadedAdInstance: InterstitialAdWrapper? = null
        var targetAdData: AdChannelGameDTO? = null

        while (processedAdIds.size != totalAvailableAds) {
            val drawnAd = (localAdsHolder.element as WeightedPool<AdChannelGameDTO>).draw()
            if (drawnAd == null) break
            if (processedAdIds.contains(drawnAd)) continue

            // The entry's style is looked up with MULTI_STYLE passed as the default.
            val currentStyle = AdStyle.positionById(drawnAd.adStyle, AdStyle.MULTI_STYLE)
            if (findAdType != null && drawnAd.adType != findAdType.adType) {
                if (!processedAdIds.contains(drawnAd)) processedAdIds.add(drawnAd)
                continue
            }

            if (findAdStyle != null && currentStyle != findAdStyle) {
                if (!processedAdIds.contains(drawnAd)) processedAdIds.add(drawnAd)
                continue
            }

            val readyPool = intersAdFactory.cacheReadyIntersMap[hostActivity]
            var adInstance = readyPool?.firstOrNull { it.api.placementId == drawnAd.id }
            // A cached ad that is no longer ready is removed from the ready list, and a new one is
            // created for this entry.
            if (adInstance != null && !adInstance.api.isReady) {
                intersAdFactory.cacheReadyIntersMap[hostActivity]?.remove(adInstance)
                adInstance = null
            }

            if (adInstance == null) {
                adInstance = intersAdFactory.createIntersAd(hostActivity, drawnAd)
            }

            // The ad is recorded as in use before loading, so intersBatchLoader skips this
            // placement while the load runs.
            intersAdFactory.currentWorkAdMap[hostActivity] = adInstance
            var loadSuccess: Boolean
            if (adInstance.api.isReady) {
                loadSuccess = true
                adInstance.api.placementId
            } else {
                // On timeout, withTimeoutOrNull returns null, which counts as a failed load.
                loadSuccess = withTimeoutOrNull(5000) {
                    return@withTimeoutOrNull intersAdFactory.requestIntersAd(adInstance)
                } ?: false
            }

            if (loadSuccess) {
                loadedAdInstance = adInstance
                targetAdData = drawnAd
                break
            } else {
                // A failure clears the in-use entry; if no later entry succeeds, the map stays
                // null and onFailed runs below.
                intersAdFactory.removeUsedAd(drawnAd)
                intersAdFactory.currentWorkAdMap[hostActivity] = null
                if (!processedAdIds.contains(drawnAd)) processedAdIds.add(drawnAd)
            }
        }

        if (loadedAdInstance != null && targetAdData != null) {
            loadedAdInstance.api.placementId
            // The listener gets the list of rejected entries as excludedAds, along with the chosen
            // entry and the callback.
            loadedAdInstance.api.getInterstitialState().state.value = IntersAdLoadListener(
                factory = intersAdFactory,
                activity = hostActivity,
                adData = targetAdData,
                callback = onResult,
                wrapper = loadedAdInstance,
                excludedAds = processedAdIds
            )
            loadedAdInstance.api.show()
            intersAdFactory.lastShowTimeStamp.set(System.currentTimeMillis())
        }

        // If no ad was tried at all, the map keeps its earlier value, so onFailed runs only if
        // that value was null.
        if (intersAdFactory.currentWorkAdMap[hostActivity] == null) {
            onResult?.onFailed()
        }
    } finally {
        intersAdFactory.isLoadingFlag.set(false)
    }
}

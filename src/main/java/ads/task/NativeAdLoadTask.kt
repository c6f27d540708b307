/*
 * Finds one ready native ad for an activity and hands it to a show task. Any ad already showing is
 * closed first. Channels are then drawn from the weighted pool until one yields a ready ad, all
 * have been marked unusable, the draw returns null or the scope is cancelled.
 */
package ads.task

import ads2.NativeAdWrapper
import norrelia.WeightedPool
import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

class NativeAdLoadTask(
    private val factory: NativeAdFactory,
    private val activity: Activity,
    private val channelQueue: WeightedPool<AdChannelGameDTO>,
    private val adStyle: AdStyle?,
    private val layoutParams: FrameLayout.LayoutParams,
    private val adPosition: Int,
    private val padding: Float,
    private val callback: FailedAdListener?
) {

    suspend fun run(scope: CoroutineScope) {
        val unusableChannels = ArrayList<AdChannelGameDTO>()

        if (factory.nativeIsShow(activity)) {
            factory.closeNativeAdWithCoroutine(activity)
        }

        val totalChannels = channelQueue.entries.size

        var hitAd: NativeAdWrapper? = null
        var hitChannel: AdChannelGameDTO? = null

        // Each failed or mismatched channel is added once, so reaching the pool size means every
        // channel has been ruled out.
        while (scope.isActive && unusableChannels.size != totalChannels) {
            val channel = channelQueue.draw() ?: break
            if (channel in unusableChannels) continue

            val style = AdStyle.positionById(channel.adStyle, AdStyle.V21)
            // When a style is requested, a channel with any other style is marked unusable and
            // never tried again.
            if (adStyle != null && style != adStyle && channel !in unusableChannels) {
                unusableChannels.add(channel)
                continue
            }

            // Reuse a preloaded ad for this channel if it is still ready
            val readyList = factory.cacheReadyNativeMap[activity]
            var ad: NativeAdWrapper? = null

            if (readyList != null) {
                val found = readyList.firstOrNull { it.api.placementId == channel.id }
                // A cached ad that is no longer ready is evicted and a fresh one is created below.
                // The same happens when no cached ad exists.
                if (found != null && !found.api.isReady) {
                    factory.cacheReadyNativeMap[activity]?.remove(found)
                } else {
                    ad = found
                }
            }

            if (ad == null) {
                ad = factory.createNativeAd(activity, channel)
            }

            // The ad is recorded before waiting, so the batch loader skips this channel meanwhile.
            factory.currentWorkAdMap[activity] = ad

            val ready = if (ad.api.isReady) {
                ad.api.placementId
                true
            } else {
                // A wait longer than 5000 ms counts as not ready.
                withTimeoutOrNull(5000L) { ReadyWaitTask(factory, ad).execute() } ?: false
            }

            if (!scope.isActive) break

            if (ready) {
                hitAd = ad
                hitChannel = channel
                break
            }

            // A failed channel is dropped from the factory, cleared as current work, and not
            // retried in this run.
            factory.removeUsedAd(channel)
            factory.currentWorkAdMap[activity] = null
            unusableChannels.add(channel)
        }

        val ad = hitAd
        val ch = hitChannel
        if (ad != null && ch != null) {
            val holder = ad.api.getLayoutHolder()
            holder.layoutParams = layoutParams
            holder.state.value = NativeAdShowTask(factory, ch, activity, ad, callback, unusableChannels)
            ad.load()
            // The show time is stamped only when an ad was found.
            factory.lastShowTimeStamp.set(System.currentTimeMillis())
        }

        // A hit leaves the work ad set. Breaking on cancellation right after a wait also leaves it
        // set, so onFailed does not fire in that case.
        if (factory.currentWorkAdMap[activity] == null) {
            callback?.onFailed()
        }
    }
}

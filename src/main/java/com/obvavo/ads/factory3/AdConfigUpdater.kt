/*
 * Gives each ad factory a main-thread coroutine scope, a show timestamp for spacing shows, its
 * filtered placement list and a weighted queue rebuilt for each run. initFactory must run before
 * newQueue, which would otherwise build an empty queue. removeUsedAd takes entries from the
 * current queue only. createTargetAdParams turns a placement into the parameter map the ad api
 * expects.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.core.tool.MapWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import norrelia.WeightedEntry
import norrelia.WeightedQueue
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the ad factories: each is a coroutine scope on the main thread, remembers when it last
 * showed an ad, and loads ads ahead of their show.
 */
abstract class AdConfigUpdater : CoroutineScope by MainScope() {

    /** When this factory last showed (or closed) an ad, in ms. */
    val lastShowTimeStamp = AtomicLong(0L)

    /** Whether a show asked for now comes within interval ms (a call-show interval) of the last. */
    fun inCallShowInterval(interval: Long): Boolean = System.currentTimeMillis() - lastShowTimeStamp.get() < interval

    /** This factory's placements of the ad-space config (initFactory keeps those of its types). */
    @Volatile
    var adList: List<AdChannelGameDTO> = emptyList()

    /** The queue of the current run; a failed placement leaves it (removeUsedAd). */
    var adQueue = WeightedQueue<AdChannelGameDTO>(ArrayList())

    /** The ad types this factory shows. */
    abstract val adTypes: Array<AdType>

    /** Loads ads of this factory's type for activity ahead of their show. */
    abstract suspend fun preloadAd(activity: Activity?)

    /** Keeps the placements of this factory's types, all of equal weight. */
    fun initFactory(activity: Activity, list: List<AdChannelGameDTO>) {
        // Replaces rather than merges, so a second call drops the earlier list.
        adList = list.filter { dto -> adTypes.any { it.adType == dto.adType } }
    }

    /** A fresh queue of this factory's placements, in config order. */
    fun newQueue(): WeightedQueue<AdChannelGameDTO> {
        // Each call replaces adQueue, so removals from an earlier run do not carry over; every
        // entry gets weight 1.
        adQueue = WeightedQueue(ArrayList(adList.map { WeightedEntry(it, 1) }))
        return adQueue
    }

    fun removeUsedAd(dto: AdChannelGameDTO) {
        adQueue.removeData(dto)
    }

    /** The ad api's config: type and style as enums, the placement id and the mistouch flag. */
    fun createTargetAdParams(dto: AdChannelGameDTO): MapWrapper = MapWrapper()
        .put("adType", AdType.positionByType(dto.adType, AdType.FAILED_AD))
        .put("adStyle", AdStyle.positionById(dto.adStyle, AdStyle.MULTI_STYLE))
        .put("ad_placement_id", dto.id)
        .put("adMj", dto.isMj)
}

package com.obvavo.ads.factory3

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the ad factories: each is a coroutine scope on the main thread, remembers when it last
 * showed an ad, and loads ads ahead of their show.
 */
abstract class AdConfigUpdater : CoroutineScope by MainScope() {

    /** When this factory last showed (or closed) an ad, in ms. */
    val lastShowTimeStamp = AtomicLong(0L)

    /** Loads ads of this factory's type for activity ahead of their show. */
    abstract suspend fun preloadAd(activity: Activity?)
}

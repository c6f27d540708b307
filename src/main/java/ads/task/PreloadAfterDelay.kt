/*
 * Suspends one second, then asks the factory to preload native ads for the activity from the given
 * list, with 2 as the request's second argument.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import kotlinx.coroutines.delay

suspend fun NativeAdFactory.preloadAfterDelay(
    activity: Activity,
    adList: List<AdChannelGameDTO?>?
) {
    delay(1000)
    preLoadNativeAd(
        activity,
        AdLoadRequest(adList, 2)
    )
}

package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdFactory

object NativeAdPreloader {
    
    /**
     * Passes the callback straight through to the factory's preload.
     */
    suspend fun preloadNativeAd(
        nativeAdFactory: NativeAdFactory,
        activity: Activity,
        isCanFetchAd: (carriedInfo: Any?) -> Boolean
    ) {
        nativeAdFactory.preLoadNativeAd(activity, isCanFetchAd)
    }
}

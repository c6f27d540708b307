package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdFactory

object NativeAdCloser {
    
    suspend fun closeNativeAd(
        nativeAdFactory: NativeAdFactory,
        activity: Activity
    ) {
        // Leaves the closing entirely to the factory's coroutine close.
        nativeAdFactory.closeNativeAdWithCoroutine(activity)
    }
}

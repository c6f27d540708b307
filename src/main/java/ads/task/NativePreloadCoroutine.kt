package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdExFactory

/**
 * tag is handed to preLoadNativeAd unchanged as its Boolean callback.
 */
suspend fun nativePreloadCoroutine(
    factory: NativeAdExFactory,
    activity: Activity,
    tag:  Function1<Boolean,Unit>
) {
    factory.preLoadNativeAd(activity, tag)
}

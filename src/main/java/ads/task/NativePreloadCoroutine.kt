package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdExFactory

/**
 * tag is handed to preLoadNativeAd unchanged as its filter.
 */
suspend fun nativePreloadCoroutine(
    factory: NativeAdExFactory,
    activity: Activity,
    tag:  Function1<Any?, Boolean>
) {
    factory.preLoadNativeAd(activity, tag)
}

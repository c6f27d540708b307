/*
 * Suspends while the factory closes the native ad for the given activity.
 */
package ads.task

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdExFactory

suspend fun nativeCloseCoroutine(
    factory: NativeAdExFactory,
    activity: Activity,
) {
    factory.closeNativeAdWithCoroutine(activity)
}

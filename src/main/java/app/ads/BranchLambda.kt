/*
 * Runs one of several unrelated actions chosen by kind, casting the stored receiver and the
 * argument to the types that branch expects. Kind 0 slices a string, 1 adds a true/false weighted
 * split, 2 starts the ad factories, 3 advances a loading animation frame, and other kinds render
 * one collection element as text.
 */
package app.ads

import norrelia.PendingList
import norrelia.WeightedEntry
import android.animation.ValueAnimator
import android.app.Activity
import ads.task.InitFactoryCoroutine
import com.obvavo.ads.factory3.AdFactoryHub
import com.obvavo.ads.factory3.IntersAdFactory
import com.obvavo.ads.factory3.NativeAdExFactory
import com.obvavo.ads.factory3.NativeAdFactory
import com.obvavo.ads.factory3.RewardAdFactory
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import com.zlrab.view.loading.BallZoomLoadView
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BranchLambda(val receiver: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        // Branches that act only through side effects return Unit, so every call still yields a
        // value.
        return when (kind) {
            0 -> (receiver as String).substring(p1 as IntRange)
            1 -> {
                val accumulator = p1 as PendingList
                val receiver = this.receiver as ObvavoAdConfSyncManager
                val dto = receiver.readAdControlByCode("a_s_a_w_s")
                // Share of the "true" entry in percent, clamped to 0..100; 0 when missing or unparsable
                val serialWeight = runCatching {
                    // Examples: "150" becomes 100, "-5" becomes 0, and "40" stays 40.
                    val value = dto!!.value
                    val parsed = Integer.parseInt(value)
                    (if (parsed <= 100) {
                        parsed
                    } else {
                        100
                    }).coerceAtLeast(0)
                }.getOrDefault(0)
                // The two weights always sum to 100, so 40 gives true 40 and false 60.
                accumulator.items.add(WeightedEntry(true, serialWeight))
                accumulator.items.add(WeightedEntry(false, 100 - serialWeight))
                Unit
            }
            2 -> {
                val list = p1 as List<Nothing>
                val hub = AdFactoryHub.instance
                val activity = this.receiver as Activity
                // The coroutine is launched on IO and not awaited, so the factory setup below
                // continues on the calling thread alongside it.
                hub.launch(Dispatchers.IO, block = InitFactoryCoroutine(hub, activity, list, null) as suspend CoroutineScope.() -> Unit)
                IntersAdFactory.S_INSTANCE.initFactory(activity, list)
                NativeAdFactory.S_INSTANCE.initFactory(activity, list)
                RewardAdFactory.S_INSTANCE.initFactory(activity, list)
                NativeAdExFactory.S_INSTANCE.initFactory(activity, list)
                // Auto refresh starts only after the interstitial factory has been initialized
                // above.
                IntersAdFactory.S_INSTANCE.startAutoRefresh(activity)
                Unit
            }
            3 -> {
                val floatValue = (p1 as ValueAnimator).animatedValue as Float
                val loadView = this.receiver as BallZoomLoadView
                for (layerDrawable in loadView.mLayersSet) {
                    layerDrawable.offsetScale = loadView.maxOffsetScale * floatValue
                    var now = layerDrawable.rotation
                    now += loadView.rotationStep
                    // Rotation resets to 0 rather than keeping the remainder, so 350 plus a step
                    // of 15 gives 0, not 5.
                    if (now >= 360f) {
                        now = 0f
                    }
                    layerDrawable.rotation = now
                }
                loadView.invalidate()
                Unit
            }
            else -> {
                val outer = this.receiver as AbstractCollection<*>
                // Printing a marker instead of the collection itself avoids endless recursion when
                // a collection contains itself.
                if (p1 === outer) "(this Collection)" else p1.toString()
            }
        }
    }
}

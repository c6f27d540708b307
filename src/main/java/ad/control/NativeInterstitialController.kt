package ad.control

import android.app.Activity
import ads3.AdCallback
import com.obvavo.ads.AdType
import kotlinx.coroutines.launch

class NativeInterstitialController(
    private val listener: ConfCallbackRunner,
    mdeT: Double,
    private val ab: AdController,
    mdeC: String,
    private val activity: Activity
) : AdCallback {

    /**
     * Acts only when ads of this type are cached. Any earlier show job for the type is cancelled
     * before the new one is stored, so stateMap holds at most one per type.
     */
    override fun load() {
        val at = AdType.NATIVE_TEMPLATE_INTERS_AD
        if (ab.hasPooledAd(at.getAdType())) {
            val sm = ab.stateMap
            val ps = sm[at.getAdType()]
            ps?.cancel()
            sm[at.getAdType()] = ab.launch {
                ab.seShowNativeTemplateIntersAd(activity, true)
            }

        }
    }

    override fun release() {
        listener.triggerPrimary()
    }


    /**
     * Clears the cached entry for this type and cancels its show job.
     */
    override fun show() {
        listener.triggerSecondary()

        val at = AdType.NATIVE_TEMPLATE_INTERS_AD
        ab.clearPool(at.getAdType())
        val sm = ab.stateMap
        val ps = sm[at.getAdType()]
        ps?.cancel()
    }

}

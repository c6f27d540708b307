/*
 * Each trigger runs one counter and then persists the scheduler's whole conf; release and show are
 * only aliases of the two triggers.
 */
package ad.control

import kotlin.jvm.internal.Ref

/**
 * Handed with each granted ad to its show callback. Exactly one of the two counters is set:
 * [mj] for an MJ ad (it counts clicks), [normal] otherwise (it counts shows). [kind] is 0 from
 * checkAndRequestAd and 1 from checkAndRequestAdByType.
 */
class ConfCallbackRunner(
    private val normal: Ref.ObjectRef<AdStateCounter>,
    private val control: AdMaxControl,
    private val mj: Ref.ObjectRef<AdStateCounter>,
    val kind: Int
) {
    // 首次点击: MJ 广告计点击数
    fun triggerPrimary() {
        // A null element returns early, so the side not used for this ad never writes the conf.
        mj.element?.invoke() ?: return
        control.saveAdMaxConf(control.adMaxControlConf)
    }

    // 首次展示: 普通广告计展示数
    fun triggerSecondary() {
        normal.element?.invoke() ?: return
        control.saveAdMaxConf(control.adMaxControlConf)
    }

    // Names BannerCallback and AdLoadLambda use.
    fun release() = triggerPrimary()

    fun show() = triggerSecondary()
}

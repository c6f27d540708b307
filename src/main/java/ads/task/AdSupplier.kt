/*
 * Each constant of this enum is a zero-argument supplier that produces its value only when invoked
 * and returns it as Any?, so callers must cast the result. Some constants construct a factory,
 * cache or holder. The others read an interval time from the AdConfManager singleton, in some
 * cases wrapped in an AtomicLong that gives a mutable, thread-safe holder for the value.
 */
package ads.task

import com.obvavo.ads.factory3.AdFactoryHub
import com.obvavo.ads.factory3.IntersAdFactory
import com.obvavo.ads.factory3.NativeAdExFactory
import com.obvavo.ads.factory3.NativeAdFactory
import com.obvavo.ads.factory3.RewardAdFactory
import com.obvavo.ads.manager.AdConfManager
import java.util.concurrent.atomic.AtomicLong

enum class AdSupplier : () -> Any? {
    SUPPLIER_0,
    SUPPLIER_1,
    SUPPLIER_2,
    SUPPLIER_3,
    SUPPLIER_4,
    SUPPLIER_5,
    SUPPLIER_6,
    SUPPLIER_7,
    SUPPLIER_8,
    SUPPLIER_9,
    SUPPLIER_10,
    SUPPLIER_11,
    SUPPLIER_12,
    SUPPLIER_13,
    SUPPLIER_14,
    SUPPLIER_15,
    SUPPLIER_16,
    ;

    /**
     * Every call re-runs the matching branch. Constructor branches therefore return a new instance
     * each time, and config branches read AdConfManager as it stands at that moment.
     */
    override fun invoke(): Any? {
        return when(this) {
            SUPPLIER_0 -> run {
                AdReporter()
            }
            SUPPLIER_1 -> run {
                AdFactoryHub()
            }
            SUPPLIER_2 -> run {
                // 10 * 1000L is 10000, which is passed straight to
                // obtainNextRefreshBannerIntervalTime. The AtomicLong lets holders replace the
                // value atomically.
                AtomicLong(AdConfManager.getInstance().obtainNextRefreshBannerIntervalTime(10 * 1000L))
            }
            SUPPLIER_3 -> run {
                AdConfManager.getInstance().obtainCallShowBannerIntervalTime()
            }
            SUPPLIER_4 -> run {
                AdWeightCache()
            }
            SUPPLIER_5 -> run {
                AdStateHolder()
            }
            SUPPLIER_6 -> run {
                IntersAdFactory()
            }
            SUPPLIER_7 -> run {
                AtomicLong(AdConfManager.getInstance().obtainCallAutoRefreshIntersIntervalTime())
            }
            SUPPLIER_8 -> run {
                AdConfManager.getInstance().obtainCallShowIntersIntervalTime()
            }
            SUPPLIER_9 -> run {
                AdConfManager.getInstance().obtainCallShowIntersIntervalTime()
            }
            SUPPLIER_10 -> run {
                NativeAdExFactory()
            }
            SUPPLIER_11 -> run {
                AdConfManager.getInstance().obtainCallShowNativeIntervalTime()
            }
            SUPPLIER_12 -> run {
                NativeAdFactory()
            }
            SUPPLIER_13 -> run {
                AdConfManager.getInstance().obtainCallShowNativeIntervalTime()
            }
            SUPPLIER_14 -> run {
                RewardAdFactory()
            }
            SUPPLIER_15 -> run {
                AdConfManager.getInstance().obtainCallShowRewardIntervalTime()
            }
            else -> run { //SUPPLIER_16
                // Only SUPPLIER_16 reaches this else branch. It reads the same reward interval as
                // SUPPLIER_15.
                AdConfManager.getInstance().obtainCallShowRewardIntervalTime()
            }
        }
    }
}

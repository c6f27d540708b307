package ad.report

import kotlin.jvm.functions.Function0 as Supplier
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 yields an AppPromotionReporter and any other kind an AdSpaceReporter. Both start
 * disabled, with blank strings preset.
 */
class ReporterProvider(arity: Int, val kind: Int) : Lambda<Any>(arity), Supplier<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> newPromotionReporter()
        else -> newSpaceReporter()
    }

    companion object {
        val eventProvider = ReporterProvider(0, 0)
        val logProvider = ReporterProvider(0, 1)

        @JvmStatic
        private fun newPromotionReporter(): Any = AppPromotionReporter().apply {
            promotionPkg = ""
        }

        @JvmStatic
        private fun newSpaceReporter(): Any = AdSpaceReporter().apply {
            packageName = ""
            versionCode = ""
        }
    }
}

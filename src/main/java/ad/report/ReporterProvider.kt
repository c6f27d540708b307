/*
 * Factory lambdas for the two report singletons; each reads the config switch once, when its
 * reporter is built.
 */
package ad.report

import com.obvavo.ads.manager.AdConfManager
import com.obvavo.core.AndroidApplication
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 yields an AppPromotionReporter and any other kind an AdSpaceReporter. Both are enabled
 * by the ad config's reportAdInfoSwitch, the switch AdReporter reads.
 */
class ReporterProvider(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> newPromotionReporter()
        else -> newSpaceReporter()
    }

    companion object {
        /**
         * Kind 0, used by AppPromotionReporter.lazyInstance.
         */
        val eventProvider = ReporterProvider(0, 0)
        /**
         * Kind 1, used by AdSpaceReporter.lazyInstance.
         */
        val logProvider = ReporterProvider(0, 1)

        @JvmStatic
        private fun newPromotionReporter(): Any = AppPromotionReporter().apply {
            promotionPkg = ""
            enabled = reportSwitch()
        }

        @JvmStatic
        private fun newSpaceReporter(): Any = AdSpaceReporter().apply {
            val app = AndroidApplication.getApplication()
            packageName = app.packageName
            versionCode = runCatching {
                // Any failure, such as a missing package or an API level without longVersionCode,
                // leaves versionCode as an empty string.
                app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toString()
            }.getOrDefault("")
            enabled = reportSwitch()
        }

        private fun reportSwitch(): Boolean =
            AdConfManager.getInstance().readAdControlByCode("reportAdInfoSwitch", 0) == 1
    }
}

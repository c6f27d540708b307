/*
 * Holds twenty shared no-argument factories, each fixed to an index that picks what invoke()
 * returns: a new AdController, a floating interval time read for one config key, a new AppState or
 * AdModelHolder, or an object built through the Gson library. Callers use the companion fields
 * rather than building their own instances.
 */
package ad.control

import com.obvavo.ads.manager.AdConfManager
import kotlin.jvm.internal.Lambda

/**
 * The index chooses one branch of invoke(), and any index outside 0 to 18 reaches the last branch.
 */
class ConfigValueFactory(arity: Int, private val index: Int) : Lambda<Any?>(arity), () -> Any? {
    companion object {
        @JvmField val create = ConfigValueFactory(0, 0)
        /**
         * Indexes 1 to 16 map in order to the keys read in invoke(); for example sradInterval,
         * index 13, reads "sradit".
         */
        @JvmField val sbaditInterval = ConfigValueFactory(0, 1)
        @JvmField val scbaditInterval = ConfigValueFactory(0, 2)
        @JvmField val siaditInterval = ConfigValueFactory(0, 3)
        @JvmField val sciaditInterval = ConfigValueFactory(0, 4)
        @JvmField val snaditInterval = ConfigValueFactory(0, 5)
        @JvmField val scnaditInterval = ConfigValueFactory(0, 6)
        @JvmField val sniaditInterval = ConfigValueFactory(0, 7)
        @JvmField val scniaditInterval = ConfigValueFactory(0, 8)
        @JvmField val sntbaditInterval = ConfigValueFactory(0, 9)
        @JvmField val scntbaditInterval = ConfigValueFactory(0, 10)
        @JvmField val sntiaditInterval = ConfigValueFactory(0, 11)
        @JvmField val scntiaditInterval = ConfigValueFactory(0, 12)
        @JvmField val sradInterval = ConfigValueFactory(0, 13)
        @JvmField val scradInterval = ConfigValueFactory(0, 14)
        @JvmField val ssadfInterval = ConfigValueFactory(0, 15)
        @JvmField val scsadfInterval = ConfigValueFactory(0, 16)
        @JvmField val state = ConfigValueFactory(0, 17)
        @JvmField val model = ConfigValueFactory(0, 18)
        @JvmField val gson = ConfigValueFactory(0, 19)
    }

    /**
     * Nothing is cached, so invoking create twice yields two separate AdController instances.
     */
    override fun invoke(): Any? = when (index) {
        0 -> AdController()
        // -- floating interval times by config key
        1 -> AdConfManager.getInstance().readFloatingIntervalTime("sbadit", -1L)
        // Each interval read passes -1L as the second argument and returns what the manager yields
        // for that key.
        2 -> AdConfManager.getInstance().readFloatingIntervalTime("scbadit", -1L)
        3 -> AdConfManager.getInstance().readFloatingIntervalTime("siadit", -1L)
        4 -> AdConfManager.getInstance().readFloatingIntervalTime("sciadit", -1L)
        5 -> AdConfManager.getInstance().readFloatingIntervalTime("snadit", -1L)
        6 -> AdConfManager.getInstance().readFloatingIntervalTime("scnadit", -1L)
        7 -> AdConfManager.getInstance().readFloatingIntervalTime("sniadit", -1L)
        8 -> AdConfManager.getInstance().readFloatingIntervalTime("scniadit", -1L)
        9 -> AdConfManager.getInstance().readFloatingIntervalTime("sntadit", -1L)
        10 -> AdConfManager.getInstance().readFloatingIntervalTime("scntadit", -1L)
        11 -> AdConfManager.getInstance().readFloatingIntervalTime("sntiadit", -1L)
        12 -> AdConfManager.getInstance().readFloatingIntervalTime("scntiadit", -1L)
        13 -> AdConfManager.getInstance().readFloatingIntervalTime("sradit", -1L)
        14 -> AdConfManager.getInstance().readFloatingIntervalTime("scradit", -1L)
        15 -> AdConfManager.getInstance().readFloatingIntervalTime("ssadit", -1L)
        16 -> AdConfManager.getInstance().readFloatingIntervalTime("scsadit", -1L)
        // Indexes 17 and 18 build new holders with no arguments on each call.
        17 -> AppState()
        18 -> AdModelHolder()
        else -> com.google.gson.i_2().apply { i = false }.a()
    }
}

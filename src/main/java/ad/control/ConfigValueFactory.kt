package ad.control

import kotlin.jvm.internal.Lambda

/**
 * Each instance is a zero-argument factory, and its index alone decides what invoke returns. The
 * companion holds one shared instance per index from 0 to 19.
 */
class ConfigValueFactory(arity: Int, private val index: Int) : Lambda<Any?>(arity), () -> Any? {
    companion object {
        @JvmField val create = ConfigValueFactory(0, 0)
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
     * Indices 0, 17 and 18 build a new object on every call rather than returning a shared one.
     */
    override fun invoke(): Any? = when (index) {
        0 -> AdController()
        // -- floating interval times by config key
        1 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("sbadit", -1L)
        2 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("scbadit", -1L)
        3 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("siadit", -1L)
        4 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("sciadit", -1L)
        5 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("snadit", -1L)
        6 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("scnadit", -1L)
        7 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("sniadit", -1L)
        8 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("scniadit", -1L)
        9 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("sntadit", -1L)
        10 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("scntadit", -1L)
        11 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("sntiadit", -1L)
        12 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("scntiadit", -1L)
        13 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("sradit", -1L)
        14 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("scradit", -1L)
        15 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("ssadit", -1L)
        16 -> com.obvavo.ads.manager.c.a().readFloatingIntervalTime("scsadit", -1L)
        17 -> AppState()
        18 -> AdModelHolder()
        else -> com.google.gson.i_2().apply { i = false }.a()
    }
}

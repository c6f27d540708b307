/*
 * Both lookups go through read, so a type missing from AdController's key table and a key the
 * config lacks both yield -1.
 */
package ad.control

import com.obvavo.ads.AdType
import com.obvavo.ads.manager.AdConfManager

/**
 * Show intervals per type from the remote ad config, -1 when unset. The normal key is the one in
 * AdController.intervalKeys (e.g. "sbadit"); the priority (MJ) key puts "sc" in place of its
 * first letter ("scbadit").
 */
object AdIntervalConfig {
    fun interval(type: AdType): Long = read(AdController.instance.intervalKeys[type])

    /**
     * substring(1) drops one character, so a one-letter key "a" becomes plain "sc".
     */
    fun priorityInterval(type: AdType): Long =
        read(AdController.instance.intervalKeys[type]?.let { "sc" + it.substring(1) })

    private fun read(key: String?): Long =
        if (key == null) -1L else AdConfManager.getInstance().readFloatingIntervalTime(key, -1L)
}

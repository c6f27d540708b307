package com.obvavo.ads.factory3

import android.app.Activity

/**
 * Chooses what shows when the game comes back to the foreground: 0 a splash, 1 a splash
 * interstitial, anything else nothing. Until the hot-start strategy is joined here it chooses
 * nothing.
 */
class HotStartStrategyControl(val activity: Activity) {

    fun nextStrategy(): Int = -1

    /** Stops following the game's foreground changes. */
    fun unAttach() {
    }

    companion object {
        /** The game (host) went to the background (true) or came back (false) while current was on top. */
        @JvmStatic
        fun handleAppState(host: Activity, control: HotStartStrategyControl, current: Activity, background: Boolean) {
        }
    }
}

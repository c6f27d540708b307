/*
 * Decides whether a splash shows when the app returns to the foreground. Construction adds config
 * to ActivityTracker's pending tasks, and unAttach removes that same object. handleAppState sets a
 * one-shot flag when it reports a move to the background. The next nextStrategy call clears that
 * flag and returns 0; every other call returns -1.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import ads.task.HotStartConfig
import norrelia.ActivityTracker

/**
 * Chooses what shows when the game comes back to the foreground: 0 a splash, 1 a splash
 * interstitial, anything else nothing. It follows the app's background/foreground changes through
 * the activity tracker from construction until unAttach; a resume with no return from the
 * background chooses nothing.
 */
class HotStartStrategyControl(val activity: Activity) {

    private val config = HotStartConfig(activity, this)

    @Volatile
    private var backFromBackground = false

    init {
        // Registered in init, so the tracker holds this control from construction on. Only
        // unAttach undoes it, and it must be given the same config object, which is why config is
        // kept as a field.
        ActivityTracker.getInstance().pendingTasks.add(config)
    }

    fun nextStrategy(): Int {
        if (!backFromBackground) return -1
        backFromBackground = false
        return 0
    }

    /** Stops following the game's foreground changes. */
    fun unAttach() {
        ActivityTracker.getInstance().pendingTasks.remove(config)
    }

    companion object {
        /** The game (host) went to the background (true) or came back (false) while current was on top. */
        @JvmStatic
        fun handleAppState(host: Activity, control: HotStartStrategyControl, current: Activity, background: Boolean) {
            if (background) control.backFromBackground = true
        }
    }
}

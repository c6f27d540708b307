/*
 * Holds the views in a plain HashMap, with no locking of its own.
 */
package app.overlay

import android.view.View

/**
 * Float views shown over the game, by key; CacheRemovalListener drops an entry when its view
 * leaves the window.
 */
class OverlayManager {
    val overlays: MutableMap<String, View> = HashMap()
}

/*
 * Removes a view's cache entry once the view leaves its window, resetting float icons first.
 */
package app.overlay

import android.view.View

class CacheRemovalListener(private val cache: OverlayManager, private val key: String) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        (v as? FloatIconView)?.reset()
        // The identity check stops a newer view stored under the same key from being removed.
        if (cache.overlays[key] === v) {
            cache.overlays.remove(key)
        }
    }
}

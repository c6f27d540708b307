/*
 * An outline provider that rounds a view's full bounds with a fixed pixel radius.
 */
package app.overlay

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Reads the view's current size on each call, so the outline follows resizes.
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}

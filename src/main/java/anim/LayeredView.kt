/*
 * Draws a sorted set of RotatingDotDrawable layers and keeps each layer's bounds equal to the
 * padded view area. The set is created on first access through GraphicsObjectFactory.TREE_SET, so
 * ByOrderComparator fixes its order, and onDraw paints in that order. Subclasses fill mLayersSet,
 * and detach, draw and resize events are passed to every layer in it.
 */
package anim

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import loading.RotatingDotDrawable
import java.util.TreeSet

abstract class LayeredView(context: Context?, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {

    /**
     * Layers to be painted [onDraw] and to receive [onSizeChanged] events.
     */
    private val layers = lazy(GraphicsObjectFactory.TREE_SET)

    val mLayersSet: TreeSet<RotatingDotDrawable>
        get() = layers.value as TreeSet<RotatingDotDrawable>

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (layer in mLayersSet) {
            layer.onFrameDetach()
        }
    }
    final override fun onDraw(c: Canvas) {
        super.onDraw(c)
        if (c == null) return
        for (layer in mLayersSet) {
            layer.draw(c)
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // A side without an exact constraint is made square: width copies an exact height, or
        // height copies an exact width.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            // assume a squared shape
            if (widthMode != MeasureSpec.EXACTLY) {
                width = if (heightMode == MeasureSpec.EXACTLY) {
                    height
                } else {
                    // With no exact side, the size is half the theme's actionBarSize, so 112px
                    // gives 56x56. A missing attribute reads as -1, and half of that truncates to
                    // 0.
                    val actionBarSize = context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize)).run {
                        val size = getDimensionPixelSize(0, -1)
                        recycle()
                        size
                    }
                    (0.5f * actionBarSize).toInt()
                }
                height = width
            } else {
                // only width has an exact constraint
                height = width
            }
        }
        setMeasuredDimension(width, height)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (layer in mLayersSet) {
            // With w=100, h=80 and 10px padding on all sides, each layer gets bounds from (10,10)
            // to (90,70).
            layer.getBounds().set(paddingLeft.toFloat(), paddingTop.toFloat(), w - paddingRight.toFloat(), h - paddingBottom.toFloat())
        }
    }
}

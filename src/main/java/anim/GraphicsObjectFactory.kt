package anim

import android.graphics.Paint
import android.graphics.RectF
import java.util.TreeSet

/**
 * Creates a new graphics object of the kind selected by [identifier]:
 * an ordered layer set, a paint or, for any other value, a rectangle.
 */
class GraphicsObjectFactory<out T>(private val identifier: Int): ()-> T {

    /**
     * Each call builds a new instance, so every lazy holder gets its own. The cast is unchecked,
     * so the type argument must match the identifier.
     */
    override fun invoke(): T {
        return when (identifier) {
            BY_ITEM_TREE_SET -> TreeSet(ByOrderComparator())
            PAINT -> Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
            else -> RectF()
        } as T
    }

    companion object {
        private const val BY_ITEM_TREE_SET = 0
        private const val PAINT = 1
        /**
         * Never matched by name; it reaches RectF through the else branch.
         */
        private const val RECT_F = 2

        val TREE_SET = GraphicsObjectFactory<TreeSet<*>>(BY_ITEM_TREE_SET)
        @JvmField
        val PAINT_FACTORY = GraphicsObjectFactory<Paint>(PAINT)
        @JvmField
        val RECT_F_FACTORY = GraphicsObjectFactory<RectF>(RECT_F)
    }
}

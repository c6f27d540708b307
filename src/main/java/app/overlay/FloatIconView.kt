/*
 * Provides a draggable floating icon container for an activity. Touch handling moves it within its
 * parent's bounds, and a release without dragging counts as a click that also shakes the view.
 * Content goes in through setContentView, and cornerRadiusDp optionally clips it to a rounded
 * outline. reset removes the hide task and pending runnable from mainHandler, cancels the shake
 * and clears any image load. CacheRemovalListener calls reset when the view detaches from its
 * window.
 */
package app.overlay

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide

import app.dialog.NetworkTaskRunnable

import kotlin.math.abs

class FloatIconView @JvmOverloads constructor(
    activity: Activity,
) : FrameLayout(activity, null, 0) {

    // 显示数据
    var iconUrl: String? = null
    var packageName: String? = null
    var dwellTime: Long = 0L
    var currentData: FloatIconData? = null

    @JvmField var startTime: Long = 0L

    // 隐藏任务
    var hideTask: NetworkTaskRunnable? = null

    /**
     * setContentView clears this field. reset only clears a Glide request while this holds a view.
     */
    private var iconView: ImageView? = null

    // 摇晃动画
    private var shakeAnimator: ObjectAnimator? = null

    // 圆角半径（dp）
    var cornerRadiusDp: Float = 0f
        set(value) {
            field = value
            // Converts dp to pixels. For example, 8dp at density 2.75 gives 22px.
            val radiusPx = value * resources.displayMetrics.density
            if (radiusPx > 0f) {
                outlineProvider = RoundOutlineProvider(radiusPx)
                clipToOutline = true
            } else {
                // 关闭圆角时还原默认裁剪
                outlineProvider = null
                clipToOutline = false
            }
            // Redraws so the new outline clipping takes effect.
            invalidate()
        }

    // 拖动/点击判定所需字段
    private var downRawX = 0f
    private var downRawY = 0f
    private var viewStartX = 0f
    private var viewStartY = 0f
    @JvmField var dragging = false
    /**
     * Minimum finger travel in pixels before a gesture counts as a drag rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop

    init {
        isClickable = true
    }

    /**
     * removeCallbacks in reset only removes runnables queued on this handler's queue.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private var pendingTask: Runnable? = null
    private var pendingItems: List<Any?> = emptyList()

    var pageIndex = 0

    /**
     * Returns the view to a reusable state so that no queued runnable, animation or image load
     * outlives the detach.
     */
    fun reset() {
        startTime = 0L
        hideTask?.let { mainHandler.removeCallbacks(it) }
        hideTask = null
        pendingTask?.let { mainHandler.removeCallbacks(it) }
        pendingTask = null
        pendingItems = emptyList()
        pageIndex = 0

        shakeAnimator?.cancel()

        // 清理图片请求，避免复用时残留旧图
        iconView?.let {
            try {
                Glide.with(context).clear(it)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Cancels any running shake first so two animators never drive rotation at once, then pivots
     * on the view's centre.
     */
    fun playShakeAnimation(maxAngle: Float, duration: Long) {
        shakeAnimator?.cancel()

        pivotX = width / 2f
        pivotY = height / 2f

        // Evenly spaced keyframes swing out and decay. With maxAngle 8 they are 0, -8, 8, -4.8,
        // 4.8, -2.4, 0 over the given duration.
        shakeAnimator = ObjectAnimator.ofFloat(
            this, "rotation",
            0f,
            -maxAngle,
            maxAngle,
            -maxAngle * 0.6f,
            maxAngle * 0.6f,
            -maxAngle * 0.3f,
            0f
        ).apply {
            this.duration = duration
            start()
        }
    }

    // 触摸事件处理（拖动与点击）
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                // Stores the view's current position so each move is applied as an offset from
                // where the gesture began.
                viewStartX = x
                viewStartY = y
                dragging = false
                // 禁止父容器拦截（如可拖动列表）
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // A drag starts only once travel on either axis exceeds touchSlop. With a 24px
                // slop, a 10px wobble still counts as a tap.
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    val parentView = parent as? ViewGroup
                    // Falls back to the screen size when the parent is not a ViewGroup.
                    val maxX = (parentView?.width ?: resources.displayMetrics.widthPixels) - width
                    val maxY = (parentView?.height ?: resources.displayMetrics.heightPixels) - height
                    // Keeps the view inside the parent. coerceAtLeast keeps the upper bound
                    // non-negative when the view is larger than its parent, since coerceIn throws
                    // when min exceeds max.
                    x = (viewStartX + dx).coerceIn(0f, maxX.toFloat().coerceAtLeast(0f))
                    y = (viewStartY + dy).coerceIn(0f, maxY.toFloat().coerceAtLeast(0f))
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Lets the parent intercept touches again for later gestures.
                parent?.requestDisallowInterceptTouchEvent(false)
                if (!dragging) {
                    // 触发点击
                    playShakeAnimation(8f, 250L)
                    // Calls the base click directly, which triggers any click listener.
                    super.performClick()
                }
                dragging = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                dragging = false
                return true
            }
        }
        // Consumes every other action as well, so the view keeps receiving the rest of the
        // gesture.
        return true
    }

    /**
     * Reports the click as handled whether or not a listener ran.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * 设置要显示的自定义 View 到 FloatIconView 内，自动移除旧的
     */
    fun setContentView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        // The preceding removeView is needed because addView throws if the child still has a
        // parent. Old content is then dropped so only the new child remains.
        removeAllViews()
        iconView = null
        addView(
            view,
        )
    }
}

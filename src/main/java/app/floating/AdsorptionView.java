/*
 * A draggable container that snaps to the left or right edge of its parent. Dragging moves it
 * within the parent's bounds, and on release it bounces to the nearer edge, records that side in
 * position and reports a click. The parent size is cached in parentWidth and parentHeight by
 * onSizeChanged, or by a one-shot AdsorptionLayoutListener after a configuration change, and both
 * then re-snap to position, vertically centred.
 */
package app.floating;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

public final class AdsorptionView extends FrameLayout {
    // 代表父控件宽高
    public int parentWidth = 0;
    /**
     * Both sizes stay 0 until onSizeChanged or the layout listener reads the parent, and every
     * drag bound and snap target is computed from them.
     */
    public int parentHeight = 0;

    /**
     * Last raw screen pointer position: onInterceptTouchEvent sets it on ACTION_DOWN and
     * onTouchEvent advances it on each move, so moves apply incremental deltas.
     */
    public final PointF touchPoint;
    public final BounceInterpolator interpolator;

    public Side position = Side.LEFT;

    public AdsorptionView(Activity context) {
        super(context, null, 0);
        this.touchPoint = new PointF();
        this.interpolator = new BounceInterpolator();
        setClickable(true);
    }

    public Side getAdsorptionPosition() {
        return position;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new layout has not run yet, so the listener waits for it before reading the parent's
        // new size.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new AdsorptionLayoutListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is never intercepted, so children still get taps. Once the pointer is 2 px or more
        // from the down point, returning true takes over the gesture. Example: a move of (1, 1) is
        // about 1.41 px and stays with the child, while (3, 0) is taken.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(ev.getRawX(), ev.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                float xMove = ev.getRawX() - touchPoint.x;
                float yMove = ev.getRawY() - touchPoint.y;
                double xyMove = Math.sqrt(yMove * yMove + xMove * xMove);
                return xyMove >= 2;//才可能拦截
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewGroup viewGroup;
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
            // 记录父控件宽高
            parentWidth = viewGroup.getMeasuredWidth();
            parentHeight = viewGroup.getMeasuredHeight();
            int[] location = new int[2];
            viewGroup.getLocationInWindow(location);
        }
        // 设置悬浮球位置
        setAdsorptionPosition(position);
    }

    /**
     * Returns true for every action, so the view consumes the whole gesture once it owns it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Compares the last raw screen x with half the parent width. Example: with
                // parentWidth 1080 the split is 540, so a release at raw x 500 snaps to x 0, and
                // one at 600 snaps to 1080 minus the view width.
                if (parentWidth / 2F >= touchPoint.x) {
                    this.animate()
                            .setInterpolator(interpolator)
                            .setDuration(800)
                            .x(0)
                            .start();
                    position = Side.LEFT;
                } else {
                    this.animate()
                            .setInterpolator(interpolator)
                            .setDuration(800)
                            .x(parentWidth - getWidth())
                            .start();
                    position = Side.RIGHT;
                }
                // Runs after every release, so a click is reported whether or not the view was
                // dragged.
                super.performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = this.getX() + event.getRawX() - touchPoint.x;
                float y = this.getY() + event.getRawY() - touchPoint.y;
                float maxX = parentWidth - getWidth();
                float maxY = parentHeight - getHeight();
                float minX = 0;
                float minY = 0;
                // A view wider or taller than its parent gives a negative max, so it is pinned at
                // 0. Example: parentWidth 1080 and width 150 give maxX 930, so x 1000 becomes 930
                // and x -20 becomes 0.
                if (maxX < minX) {
                    this.setX(minX);
                } else {
                    this.setX(Math.max(minX, Math.min(x, maxX)));
                }
                if (maxY < minY) {
                    this.setY(minY);
                } else {
                    this.setY(Math.max(minY, Math.min(y, maxY)));
                }
                // Advancing the point makes the next move relative to this event, not to the down
                // point.
                touchPoint.x = event.getRawX();
                touchPoint.y = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    // 设置悬浮球贴靠位置
    public void setAdsorptionPosition(Side position) {
        this.position = position;
        // Any value other than LEFT, null included, goes to the right edge. Both branches centre
        // vertically: parentHeight 1920 and height 150 give y 885, reached in an 800 ms bounce.
        if (position == Side.LEFT) {
            this.animate()
                    .setInterpolator(interpolator)
                    .setDuration(800)
                    .x(0)
                    .y((parentHeight - getHeight()) / 2F)
                    .start();
        } else {
            int viewWidth = getWidth();
            this.animate()
                    .setInterpolator(interpolator)
                    .setDuration(800)
                    .x(parentWidth - viewWidth)
                    .y((parentHeight - getHeight()) / 2F)
                    .start();
        }
    }
}

/*
 * Handles dragging, snapping and idling for the float ball. wake, refresh and onTouchEvent share
 * the active, alignRight and touching flags. Every release ends in wake, which shows the ball in
 * full and restarts the idle Timer, and refresh places the ball according to alignRight and
 * active.
 */
package com.obvavo.floatView;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.core.R;

import java.util.Timer;

import app.dialog.NetworkCheckTask;
import app.floatmenu.FloatMenuHandler;

/**
 * The ball of the float menu. It follows a drag and settles against the nearer edge; a tap opens
 * the menu. After idleTime without a touch it dims and half hides against its edge.
 */
public final class FloatMenuView extends FrameLayout {
    public boolean touching;
    public boolean alignRight;
    public boolean active;
    public int rightImageRes = R.drawable.obvavo_float_right;
    public int leftImageRes = R.drawable.obvavo_float_left;
    public final ImageView imageView;
    public final Handler handler = new FloatMenuHandler(this, 1);

    private final FloatMenuManager manager;
    private final long idleTime;
    private final int touchSlop;
    private Timer timer;
    private float downX, downY, startX, startY;
    private boolean dragged;

    public FloatMenuView(Activity activity, FloatMenuManager manager, long idleTime) {
        super(activity);
        this.manager = manager;
        this.idleTime = idleTime;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        imageView = new ImageView(activity);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(imageView, new LayoutParams(size, size));
        setY(activity.getResources().getDisplayMetrics().heightPixels / 3f);
        wake();
    }

    public void setImageResource(int res) {
        imageView.setImageResource(res);
    }

    public void setImageAlpha(int alpha) {
        imageView.setImageAlpha(alpha);
    }

    /** Puts the ball against its edge: wholly inside while active, half outside while dimmed. */
    public void refresh() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        // Example: with a 1080 px parent, a 144 px ball and right alignment, x is 936 while active
        // and 1008 while dimmed, so half the ball lies past the edge; on the left, the dimmed x is
        // -72.
        float shift = active ? 0 : getWidth() / 2f;
        setX(alignRight ? parent.getWidth() - getWidth() + shift : -shift);
    }

    public void remove() {
        timer.cancel();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Shows the ball in full and dims it again after idleTime. */
    private void wake() {
        active = true;
        setImageResource(R.drawable.obvavo_float_ball);
        setImageAlpha(255);
        refresh();
        // Only one idle task is pending at a time, because each wake cancels the previous Timer
        // before it schedules a new one.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new NetworkCheckTask(this, 2), idleTime);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The constructor's refresh runs before the view has a parent and returns early, so the
        // first real placement against the edge happens here.
        if (changed) refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Measured from the last ACTION_DOWN in raw screen coordinates, which do not shift as setX
        // and setY move the view under the finger.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragged = false;
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the slop, dragged stays true for the rest of the gesture,
                // so small jitter during a tap does not move the ball.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) dragged = true;
                if (dragged) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (dragged) {
                    // The ball goes to the side that holds its centre: on a 1080 px parent, a
                    // centre at 600 is past 540 and the ball aligns right.
                    alignRight = getX() + getWidth() / 2f > ((ViewGroup) getParent()).getWidth() / 2f;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    manager.switchMenu();
                }
                wake();
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the following moves and the release
        // coming to this view.
        return true;
    }
}

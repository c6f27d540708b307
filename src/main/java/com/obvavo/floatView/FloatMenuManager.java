/*
 * Owns the float ball and its menu for one activity, and adds both over the window's content with
 * addContentView. show creates the FloatMenuView once and re-adds it only when it has no parent. A
 * tap on the ball calls switchMenu, which either inflates the menu beside the ball or removes it
 * through hideMenu. The static members keep the most recently constructed activity and a
 * process-wide MenuClickListener. The static accessors expose a manager's activity, handler, ball
 * and touch state to other classes.
 */
package com.obvavo.floatView;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.core.R;

import app.floatmenu.FloatMenuClickListener;
import app.floatmenu.FloatMenuHandler;
import app.floatmenu.MenuClickListener;

/**
 * The float menu of one activity: a ball that can be dragged to either edge, and a row of items
 * (privacy policy, user agreement, more games, feedback) that a tap on the ball opens and closes.
 */
public final class FloatMenuManager {
    /**
     * The activity of the most recently constructed manager, shared by all instances.
     */
    private static Activity context;
    private static MenuClickListener menuClickListener;

    private final Activity activity;
    private final Handler handler = new FloatMenuHandler(this, 0);
    private FloatMenuView floatView;
    private View menuView;
    /**
     * Passed to the ball only when show first creates it, so a later setFirstShowTime does not
     * change a ball that already exists.
     */
    private int firstShowTime = 3000;

    public FloatMenuManager(Activity activity) {
        this.activity = activity;
        context = activity;
    }

    /** How long, in ms, the ball stays fully shown before it dims against its edge. */
    public void setFirstShowTime(int firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public void show() {
        if (floatView == null) {
            floatView = new FloatMenuView(activity, this, firstShowTime);
        }
        if (floatView.getParent() == null) {
            activity.getWindow().addContentView(floatView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Opens the items beside the ball, or closes them when open. */
    void switchMenu() {
        if (menuView != null) {
            hideMenu(this);
            return;
        }
        menuView = activity.getLayoutInflater().inflate(R.layout.float_menu, null);
        int[] items = {R.id.float_menu_privacy, R.id.float_menu_agreement, R.id.float_menu_more, R.id.float_menu_feedback};
        for (int i = 0; i < items.length; i++) {
            // Each listener gets the item's index in items: 0 for privacy up to 3 for feedback.
            menuView.findViewById(items[i]).setOnClickListener(new FloatMenuClickListener(this, i));
        }
        // The menu is pinned to the side the ball sits on, at the ball's height, and moved in by
        // the ball's width so it opens just beside the ball; a 144 px ball on the right gives
        // rightMargin 144.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | (floatView.alignRight ? Gravity.RIGHT : Gravity.LEFT));
        params.topMargin = (int) floatView.getY();
        params.leftMargin = params.rightMargin = floatView.getWidth();
        activity.getWindow().addContentView(menuView, params);
    }

    public static void hideMenu(FloatMenuManager manager) {
        if (manager.menuView != null) {
            ((ViewGroup) manager.menuView.getParent()).removeView(manager.menuView);
            // Clearing menuView after the removal is what lets the next switchMenu open the menu
            // again.
            manager.menuView = null;
        }
    }

    public static void setMenuClickListener(MenuClickListener listener) {
        menuClickListener = listener;
    }

    public static MenuClickListener getMenuClickListener() {
        return menuClickListener;
    }

    public static Activity getActivity(FloatMenuManager manager) {
        return manager.activity;
    }

    public static Activity getContext() {
        return context;
    }

    public static boolean isTouching(FloatMenuManager manager) {
        return manager.floatView != null && manager.floatView.touching;
    }

    public static Handler getHandler(FloatMenuManager manager) {
        return manager.handler;
    }

    public static FloatMenuView getFloatView(FloatMenuManager manager) {
        return manager.floatView;
    }
}

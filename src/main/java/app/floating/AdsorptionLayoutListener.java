/*
 * One-shot layout callback for an AdsorptionView: after the next global layout it copies the
 * parent's measured size into the view, re-snaps it to its current side, then unregisters itself,
 * so each registration from onConfigurationChanged fires only once.
 */
package app.floating;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public final class AdsorptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdsorptionView view;

    public AdsorptionLayoutListener(AdsorptionView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        final int[] location = new int[2];
        ViewGroup viewGroup;
        ViewParent parent = view.getParent();
        // If the parent is not a ViewGroup, the earlier sizes are kept and the re-snap still runs.
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
            view.parentWidth = viewGroup.getMeasuredWidth();
            view.parentHeight = viewGroup.getMeasuredHeight();
            viewGroup.getLocationInWindow(location);
        }

        view.setAdsorptionPosition(view.position);

        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

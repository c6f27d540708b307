package app.floating;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public final class AdsorptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdsorptionView view;

    public AdsorptionLayoutListener(AdsorptionView view) {
        this.view = view;
    }

    /**
     * Refreshes the cached parent size after a configuration change, then re-snaps to the side
     * already stored.
     */
    @Override
    public void onGlobalLayout() {
        final int[] location = new int[2];
        ViewGroup viewGroup;
        AdsorptionView view2 = this.view;
        ViewParent parent = view2.getParent();
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
            view2.parentWidth = viewGroup.getMeasuredWidth();
            view2.parentHeight = viewGroup.getMeasuredHeight();
            viewGroup.getLocationInWindow(location);
        }

        view.setAdsorptionPosition(view.position);

        AdsorptionView view1 = this.view;
        // Removes itself after the first layout pass, so each configuration change triggers
        // exactly one re-snap.
        view1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

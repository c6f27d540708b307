/*
 * A LayeredView that can hold one ValueAnimator, set from outside, and stops it when the view is
 * detached from its window.
 */
package anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

public abstract class AnimatedView extends LayeredView {
    public ValueAnimator valueAnimator;

    public AnimatedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final ValueAnimator getMValueAnimator() {
        return this.valueAnimator;
    }

    public final void setMValueAnimator(ValueAnimator valueAnimator) {
        this.valueAnimator = valueAnimator;
    }

    @Override // anim.LayeredView, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Copied to a local so that the null check and the calls below all use one reference, even
        // if the field is reassigned in the meantime.
        ValueAnimator valueAnimator = this.valueAnimator;
        if (valueAnimator == null) {
            return;
        }
        clearAnimation();
        valueAnimator.cancel();
        valueAnimator.end();
        valueAnimator.getRepeatMode();
    }
}

/*
 * Builds the spinner from four RotatingDotDrawable layers, one for each direction from 0 to 3,
 * each painted white, and starts them once the view is attached.
 */
package com.zlrab.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import agreement.RunnableTask;
import anim.AnimatedView;
import loading.RotatingDotDrawable;

/**
 * Loading spinner: four dots that turn around the centre while moving out and in.
 */
public class BallZoomLoadView extends AnimatedView {
    /** Offset of the dots at the far end of the zoom, as a fraction of the half size. */
    public float maxOffsetScale = 0.5f;
    /** Degrees the dots turn per animation frame. */
    public float rotationStep = 6f;

    public BallZoomLoadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With rotationStep at 6 degrees, a full turn takes 60 frames; with maxOffsetScale at 0.5
        // and a half size of 100 px, the dots reach 50 px from the centre.
        for (int direction = 0; direction < 4; direction++) {
            RotatingDotDrawable dot = new RotatingDotDrawable(context, direction);
            ((Paint) dot.paint.getValue()).setColor(Color.WHITE);
            getMLayersSet().add(dot);
        }
    }

    /** Starts the dots once shown; AnimatedView stops them when the view leaves its window. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted instead of run at once, so the start happens after the attach pass has finished.
        post(new RunnableTask(this, 5));
    }
}

/*
 * Draws a rainbow border over the children of a FrameLayout. onSizeChanged fits the border
 * rectangle and the sweep shader to the new size. dispatchDraw paints the border after the
 * children, using matrix as the shader's local matrix, so a rotation held in matrix turns the
 * sweep. The attach and detach hooks post and remove rotateTask.
 */
package com.obvavo.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.dialog.NetworkTaskRunnable;

/**
 * Frame whose border carries a colour sweep that turns around the centre while attached.
 */
public class MarqueeBorderLayout extends FrameLayout {
    public int angle;
    public Matrix matrix = new Matrix();
    public final RectF bounds = new RectF();
    public final Runnable rotateTask = new NetworkTaskRunnable(this, 1);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarqueeBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp wide; at density 2.75 that is 11 px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = paint.getStrokeWidth() / 2;
        // A stroke is centred on its path, so insetting by half its width keeps all of it inside
        // the view: 11 px gives a rectangle from 5.5 to w - 5.5.
        bounds.set(half, half, w - half, h - half);
        // Red at both ends lets the colours meet without a seam where the sweep wraps from 360
        // back to 0 degrees.
        paint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(),
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED}, null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(rotateTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The posted task is removed before detaching, so no callback stays queued for a view that
        // is off screen.
        removeCallbacks(rotateTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (paint.getShader() != null) {
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(bounds, paint);
        }
    }
}

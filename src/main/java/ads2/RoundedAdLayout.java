/*
 * FrameLayout that clips itself and its children to a rounded rectangle whose four corner radii
 * come from XML attributes. The constructor reads the radii once, and onSizeChanged rebuilds
 * clipPath for the current size. Both draw and dispatchDraw clip the canvas to that path around
 * the superclass drawing.
 */
package ads2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obvavo.ads.R;

public abstract class RoundedAdLayout extends FrameLayout {

    public final Path clipPath = new Path();
    /**
     * Eight values, an x/y pair per corner, in the order Path.addRoundRect reads them: top-left,
     * top-right, bottom-right, bottom-left.
     */
    public final float[] radii = new float[8];
    public final RectF bounds = new RectF();

    public RoundedAdLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new RectF();
        new RectF();
        new RectF();
        new RectF();
        TypedArray at = getContext().obtainStyledAttributes(attributeSet, R.styleable.BaseAdLayout);
        // Shared fallback radius, converted to pixels by getDimension. Each corner attribute
        // defaults to it: corner_radius 8dp with only right_top_corner_radius set to 0 gives three
        // rounded corners and a square top-right.
        float r = at.getDimension(R.styleable.BaseAdLayout_corner_radius, 0);
        float lt = at.getDimension(R.styleable.BaseAdLayout_left_top_corner_radius, r);
        float lb = at.getDimension(R.styleable.BaseAdLayout_left_bottom_corner_radius, r);
        float rt = at.getDimension(R.styleable.BaseAdLayout_right_top_corner_radius, r);
        float rb = at.getDimension(R.styleable.BaseAdLayout_right_bottom_corner_radius, r);
        radii[0] = radii[1] = lt;
        radii[2] = radii[3] = rt;
        radii[4] = radii[5] = rb;
        radii[6] = radii[7] = lb;
        // Returns the TypedArray to the system pool, so it must not be read after this.
        at.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Saving before the clip and restoring to that count removes the clip afterwards, so later
        // drawing on the same canvas is not cut off.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Clipping here also covers the background and foreground, which dispatchDraw alone does
        // not reach.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds start at 0,0 because the canvas in draw uses the view's local coordinates.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        clipPath.close();
    }
}

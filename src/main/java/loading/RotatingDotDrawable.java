/*
 * Draws one dot, offset toward the top-left of its bounds and then rotated about the bounds'
 * center. The direction fixed at construction adds 270, 0, 180 or 90 degrees to the shared
 * rotation angle. drawDot works in unrotated coordinates, and draw wraps it in save, concat and
 * restore so the turn applies only to the dot. The RectF and Paint are built lazily by their
 * factories on first use, and callers change rotation, and if they wish the scales, before each
 * draw.
 */
package loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import anim.CanvasDrawer;
import anim.GraphicsObjectFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RotatingDotDrawable implements CanvasDrawer {
    /**
     * Lazy keeps the same RectF once it is built, so callers set the drawing area by changing the
     * object getBounds returns.
     */
    public final Lazy bounds = LazyKt.lazy(GraphicsObjectFactory.RECT_F_FACTORY);
    public final Lazy paint = LazyKt.lazy(GraphicsObjectFactory.PAINT_FACTORY);
    /**
     * radiusScale sets the dot radius as a fraction of half the width; offsetScale sets how far
     * the center moves toward the top-left, as a fraction of half the width and height.
     */
    public float radiusScale = 0.2f, offsetScale = 0.5f;
    public final Matrix matrix = new Matrix();

    public float rotation;

    /**
     * 0, 1 and 2 select 270, 0 and 180 degrees; any other value, negatives included, takes 90.
     */
    public final int direction;

    public RotatingDotDrawable(Context context, int direction) {
        this.direction = direction;
    }

    /**
     * 该方法用于根据参数生成正确的值
     * @return A value between 1 and 4
     */
    public final int getDirection() {
        // Any direction outside 0 to 2 returns 2; for example, direction 2 returns 3.
        switch (direction) {
            case 0: return 4;
            case 1: return 1;
            case 2: return 3;
            default: return 2;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (direction) {
            case 0: {
                // Reset drops the previous frame's rotation, so the angles don't pile up across
                // draws.
                matrix.reset();
                matrix.postRotate(rotation + 270, getBounds().centerX(), getBounds().centerY());
                // Save and restore bracket the concat, so the rotation does not carry into later
                // drawing on the same canvas.
                canvas.save();
                canvas.concat(matrix);
                drawDot(canvas);
                canvas.restore();
                break;
            }
            case 1: {
                matrix.reset();
                matrix.postRotate(rotation, getBounds().centerX(), getBounds().centerY());
                canvas.save();
                canvas.concat(matrix);
                drawDot(canvas);
                canvas.restore();
                break;
            }
            case 2: {
                matrix.reset();
                matrix.postRotate(rotation + 180, getBounds().centerX(), getBounds().centerY());
                canvas.save();
                canvas.concat(matrix);
                drawDot(canvas);
                canvas.restore();
                break;
            }
            default: {
                matrix.reset();
                matrix.postRotate(rotation + 90, getBounds().centerX(), getBounds().centerY());
                canvas.save();
                canvas.concat(matrix);
                drawDot(canvas);
                canvas.restore();
                break;
            }
        }
    }

    public final void drawDot(Canvas canvas) {
        // 该方法用于代码复用
        float offsetX = (getBounds().width() / 2f) * offsetScale;
        // With 100x100 bounds and the default scales, each offset is 50*0.5=25 and the radius is
        // 50*0.2=10, so the dot sits at (centerX-25, centerY-25) before rotation. The radius uses
        // only the width, even when the bounds are not square.
        float offsetY = (getBounds().height() / 2f) * offsetScale;
        canvas.drawCircle(getBounds().centerX() - offsetX, getBounds().centerY() - offsetY, (getBounds().width() / 2f) * radiusScale, (Paint) paint.getValue());
    }

    /** Called when the view leaves its window; a dot holds nothing to release. */
    public final void onFrameDetach() {
    }

    public final RectF getBounds() {
        return (RectF) bounds.getValue();
    }

}

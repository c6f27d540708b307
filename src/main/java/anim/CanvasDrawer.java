/*
 * One-method callback for anything that paints itself onto a supplied Canvas.
 */
package anim;

import android.graphics.Canvas;

public interface CanvasDrawer {
    public abstract void draw(Canvas canvas);
}

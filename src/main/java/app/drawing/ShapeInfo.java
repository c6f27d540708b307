/*
 * Mutable holder grouping a shape's edge, bounds, matrix, paint and path; every field starts null.
 */
package app.drawing;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.layout.Edge;

public final class ShapeInfo {
    public Edge edge;
    public RectF bounds;
    public Matrix matrix;
    public Paint paint;
    public Path path;
}

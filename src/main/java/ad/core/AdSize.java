/*
 * Immutable pair of width and height; UNIT is the shared 1 by 1 size.
 */
package ad.core;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final AdSize UNIT = new AdSize(1, 1);
}

/*
 * Orders RotatingDotDrawable items by ascending getDirection; directions 3 and 1 compare as 2, so
 * the second sorts first.
 */
package anim;

import loading.RotatingDotDrawable;

import java.util.Comparator;

public final class ByOrderComparator implements Comparator<RotatingDotDrawable> {
    @Override
    public final int compare(RotatingDotDrawable rotatingDotDrawable, RotatingDotDrawable rotatingDotDrawable2) {
        return rotatingDotDrawable.getDirection() - rotatingDotDrawable2.getDirection();
    }
}

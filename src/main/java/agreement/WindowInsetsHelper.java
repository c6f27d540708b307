/*
 * Static factories that build platform DisplayCutout and WindowInsetsAnimation.Bounds objects from
 * the insets and rectangles they are given, plus one reserved method with an empty body.
 */
package agreement;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsetsAnimation;

public abstract class WindowInsetsHelper {

    public static  void reserved(){

    }

    /**
     * Arguments go to the DisplayCutout constructor in the same order: safe insets, then the left,
     * top, right and bottom bounds, then the waterfall insets.
     */
    public static DisplayCutout newDisplayCutout(Insets safeInsets, Rect boundLeft, Rect boundTop, Rect boundRight, Rect boundBottom, Insets waterfallInsets){
        return new DisplayCutout(safeInsets, boundLeft, boundTop, boundRight, boundBottom, waterfallInsets);
    }

    /**
     * The lower bound comes first and the upper bound second, matching the Bounds constructor.
     */
    public static WindowInsetsAnimation.Bounds newInsetsBounds(Insets lowerBound, Insets upperBound) {
       return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }


}

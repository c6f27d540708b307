/*
 * Builds a table from AdType ordinals to case numbers 1 to 8, so code can branch on an AdType
 * through a plain int array. Any ordinal not assigned below reads 0.
 */
package ads3;

import com.obvavo.ads.AdType;

public abstract class AdTypeMapping {
    // Maps AdType ordinals to switch case indices
    public static final int[] $SwitchMap$com$obvavo$ads$AdType;

    static {
        // Sized from the enum at run time, so every ordinal indexes in range.
        int[] ordinals = new int[AdType.values().length];
        try {
            // Each entry has its own try, so a constant missing at run time (NoSuchFieldError)
            // skips only that entry and leaves the others filled.
            ordinals[AdType.BANNER_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.INTERSTITIAL_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.REWARD_VIDEO_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_INTERS_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_BANNER_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_INTERS_AD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_INTERS_VIDEO_AD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvavo$ads$AdType = ordinals;
    }
}

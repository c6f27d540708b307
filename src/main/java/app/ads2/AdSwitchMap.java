/*
 * The arrays are filled in the static initializer, each sized to its enum's values().length, and
 * so stay valid if constants are reordered. Slots for constants not listed stay 0. Each assignment
 * sits in its own try, so a constant missing at run time (NoSuchFieldError) leaves only its own
 * slot at 0 and the rest are still filled.
 */
package app.ads2;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;

/**
 * Ordinal lookup tables for switches over AdStyle and AdType.
 */

public abstract class AdSwitchMap {
    /**
     * Indexed by AdStyle.ordinal(): V1, V2, V3, V4, V40 and MULTI_STYLE get 1 to 6; for example,
     * if V3 has ordinal 2, index 2 holds 3.
     */
    public static final int[] $SwitchMap$com$obvavo$ads$AdStyle = new int[AdStyle.values().length];
    /**
     * Indexed by AdType.ordinal(): the sixteen listed types get 1 to 16 in order, so SPLASH_AD
     * holds 9 and NATIVE_FLOAT_AD holds 16.
     */
    public static final int[] $SwitchMap$com$obvavo$ads$AdType;

    static {
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V40.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.MULTI_STYLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Created only after the AdStyle entries are written and before any AdType entry is
        // stored, since each store below indexes into it.
        $SwitchMap$com$obvavo$ads$AdType = new int[AdType.values().length];
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.BANNER_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_TEMPLATE_BANNER_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_BANNER_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_INTERS_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_INTERS_VIDEO_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_TEMPLATE_INTERS_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.INTERSTITIAL_VIDEO_AD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.INTERSTITIAL_AD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.SPLASH_AD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.SPLASH_HOT_START_AD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.REWARD_VIDEO_AD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_AD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_VIDEO_AD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_TEMPLATE_AD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.FLOAT_AD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_FLOAT_AD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Builds a lookup table from each AdType constant's ordinal to a fixed case number from 1 to 16,
 * so a switch can branch on stable labels whatever order the enum declares its constants in. The
 * table is filled once, when the class is first loaded, and is then only read through the public
 * array. Each constant is looked up in its own guarded step, so a constant missing at run time
 * leaves its slot at 0 and the other entries are still filled.
 */
package ads.task;

import com.obvavo.ads.AdType;

public abstract class AdTypeOrdinalMap {
    /**
     * Indexed by AdType ordinal; a value of 0 means the constant has no case number, and 1 to 16
     * are the case labels.
     */
    public static final int[] $SwitchMap$com$obvavo$ads$AdType;

    static {
        // Sized by the enum's current constant count, so any ordinal the runtime enum returns is a
        // valid index.
        int[] ordinals = new int[AdType.values().length];
        // NoSuchFieldError is caught per constant so one absent constant does not abort the whole
        // initializer; for example, if BANNER_AD were missing, its slot would stay 0 while
        // REWARD_VIDEO_AD still got 16.
        try {
            ordinals[AdType.NATIVE_INTERS_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_INTERS_VIDEO_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_BANNER_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_VIDEO_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_AD_EX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_VIDEO_AD_EX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_ICON_AD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_VIDEO_ICON_AD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_BANNER_AD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_INTERS_AD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_AD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.INTERSTITIAL_AD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.INTERSTITIAL_VIDEO_AD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.BANNER_AD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.REWARD_VIDEO_AD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot is written, so readers never see a half-filled table.
        $SwitchMap$com$obvavo$ads$AdType = ordinals;
    }
}

/*
 * Pairs each ad type with a numeric id and a config name, and looks a type up by either through a
 * linear scan. Ids are grouped in tens by kind: 1x splash, 2x interstitial, 3x reward, 4x banner,
 * 5x native and 6x float. FAILED_AD (-1) is the fallback AdConfigUpdater passes as def.
 */
package com.obvavo.ads;

/**
 * Ad types. adType is the name the ad config uses for the type; id is the number the game passes
 * (positionById); 0 or an unknown id selects no type.
 */
public enum AdType {
    SPLASH_AD(11, "splash_ad"),
    SPLASH_HOT_START_AD(12, "splash_hot_start_ad"),
    P_SPLASH(13, "p_splash"),
    INTERSTITIAL_AD(21, "interstitial_ad"),
    INTERSTITIAL_VIDEO_AD(22, "interstitial_video_ad"),
    NATIVE_INTERS_AD(23, "native_inters_ad"),
    NATIVE_INTERS_VIDEO_AD(24, "native_inters_video_ad"),
    NATIVE_TEMPLATE_INTERS_AD(25, "native_template_inters_ad"),
    P_INTERS(26, "p_inters"),
    REWARD_VIDEO_AD(31, "reward_video_ad"),
    P_VIDEO(32, "p_video"),
    BANNER_AD(41, "banner_ad"),
    NATIVE_BANNER_AD(42, "native_banner_ad"),
    NATIVE_TEMPLATE_BANNER_AD(43, "native_template_banner_ad"),
    P_BANNER(44, "p_banner"),
    NATIVE_AD(51, "native_ad"),
    NATIVE_VIDEO_AD(52, "native_video_ad"),
    NATIVE_TEMPLATE_AD(53, "native_template_ad"),
    NATIVE_AD_EX(54, "native_ad_ex"),
    NATIVE_VIDEO_AD_EX(55, "native_video_ad_ex"),
    NATIVE_ICON_AD(56, "native_icon_ad"),
    NATIVE_VIDEO_ICON_AD(57, "native_video_icon_ad"),
    NATIVE_FLOAT_AD(58, "native_float_ad"),
    P_NATIVE(59, "p_native"),
    FLOAT_AD(61, "float_ad"),
    FAILED_AD(-1, "failed_ad");

    public final int id;
    public final String adType;

    AdType(int id, String adType) {
        this.id = id;
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }

    /** The type with that id, or def when none has it. */
    public static AdType positionById(int id, AdType def) {
        // First match wins, and ids are unique; for example, 31 gives REWARD_VIDEO_AD and 0 gives
        // def.
        for (AdType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return def;
    }

    /** The type with that config name, or def when none has it. */
    public static AdType positionByType(String adType, AdType def) {
        for (AdType type : values()) {
            // equals is called on the constant's name, so a null adType simply misses and yields
            // def; matching is case-sensitive.
            if (type.adType.equals(adType)) {
                return type;
            }
        }
        return def;
    }
}

/*
 * Builds three lookup tables, one each for AdPlatformType, RequestState and AdType, that turn a
 * constant into a small case number for a switch. Each table is filled once, when the class loads.
 */
package ad.control;

import com.obvavo.ad.AdPlatformType;
import com.obvavo.ads.AdType;

// Tables mapping enum ordinals to switch case numbers.
public abstract class PlatformSwitchMaps {
    /**
     * Indexed by AdPlatformType ordinal; the eleven listed constants get cases 1 to 11 in the
     * order written.
     */
    public static final int[] $SwitchMap$com$obvavo$ad$AdPlatformType;
    public static final int[] $SwitchMap$ad$control$RequestState;
    public static final int[] $SwitchMap$com$obvavo$ads$AdType;

    static {
        // Sized by values().length so that every ordinal is a valid index. An entry never set
        // stays 0, a value no case uses, so a switch on it falls to default.
        int[] platformMap = new int[AdPlatformType.values().length];
        // A constant missing from the enum at runtime raises NoSuchFieldError, which is caught so
        // that only that entry stays 0 and class loading still succeeds.
        try {
            platformMap[AdPlatformType.OPPO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.HUAWEI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.XIAOMI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.VIVO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.HONOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.VIVOSUB.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.OPPOASTORE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.XIAOMIMIG.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.A233.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.MMY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            platformMap[AdPlatformType.NOTHING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvavo$ad$AdPlatformType = platformMap;
        // Indexed by RequestState ordinal.
        int[] stateMap = new int[RequestState.values().length];
        try {
            // Indices here are literal positions: 1 gets case 1, 0 gets 2, 2 to 4 get 3 to 5, 6
            // gets 6 and 5 gets 7. This needs at least seven RequestState constants in that order.
            stateMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading SUCCESS touches the enum field, so if it is absent at runtime the
            // NoSuchFieldError skips this entry.
            RequestState state = RequestState.SUCCESS;
            stateMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RequestState state = RequestState.SUCCESS;
            stateMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RequestState state = RequestState.SUCCESS;
            stateMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RequestState state = RequestState.SUCCESS;
            stateMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            RequestState state = RequestState.SUCCESS;
            stateMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            RequestState state = RequestState.SUCCESS;
            stateMap[5] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ad$control$RequestState = stateMap;
        // Eight ad types map to cases 1 to 8; for instance, the SPLASH_AD slot holds 1 and the
        // REWARD_VIDEO_AD slot holds 8.
        int[] typeMap = new int[AdType.values().length];
        try {
            typeMap[AdType.SPLASH_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdType.BANNER_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdType.INTERSTITIAL_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdType.NATIVE_TEMPLATE_INTERS_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdType.NATIVE_INTERS_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdType.NATIVE_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdType.NATIVE_TEMPLATE_AD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdType.REWARD_VIDEO_AD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvavo$ads$AdType = typeMap;
    }
}

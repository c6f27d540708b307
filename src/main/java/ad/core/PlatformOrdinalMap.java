/*
 * Lookup table indexed by AdPlatformType ordinal that gives OPPO 1, VIVO 2, XIAOMI 3, HONOR 4 and
 * HUAWEI 5, while any other constant keeps the default 0. The array is sized from values() when
 * the class loads, so it has one slot per enum constant.
 */
package ad.core;

import com.obvavo.ad.AdPlatformType;

/**
 * 广告平台枚举序号到分支编号的映射
 */
public abstract class PlatformOrdinalMap {

    public static final int[] $SwitchMap$com$obvavo$ad$AdPlatformType = new int[AdPlatformType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError, which skips only that entry instead of failing class initialization.
        try {
            $SwitchMap$com$obvavo$ad$AdPlatformType[AdPlatformType.OPPO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ad$AdPlatformType[AdPlatformType.VIVO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ad$AdPlatformType[AdPlatformType.XIAOMI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ad$AdPlatformType[AdPlatformType.HONOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ad$AdPlatformType[AdPlatformType.HUAWEI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Maps the config's numeric style ids to constants through a linear search of values().
 */
package com.obvavo.ads;

/**
 * Layout styles of native and interstitial ads; id is the adStyle number of the ad config.
 * MULTI_STYLE (0, no style given) accepts any layout.
 */
public enum AdStyle {
    MULTI_STYLE(0),
    V1(1),
    V2(2),
    V3(3),
    V4(4),
    V21(21),
    V40(40),
    V50(50);

    public final int id;

    AdStyle(int id) {
        this.id = id;
    }

    /** The style with that id, or def when none has it. */
    public static AdStyle positionById(int id, AdStyle def) {
        // A miss compares against all eight styles; for example, id 5 matches none and returns
        // def.
        for (AdStyle style : values()) {
            if (style.id == id) {
                return style;
            }
        }
        return def;
    }
}

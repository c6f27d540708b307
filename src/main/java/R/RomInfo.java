/*
 * Describes a device ROM by alias, full name, name, version, code name and an integer type code.
 * matchesAny tests tags against alias and name ignoring case, and toString turns the type code
 * into a display name and adds the version.
 */
package R;

import app.compat.StringUtils;

public final class RomInfo {
    public String alias;
    public String fullName;
    public String name;
    public String version;
    public String codeName;
    /**
     * Type code; toString accepts only 1 through 26, and the default of 0 is outside that range.
     */
    public int type;

    /**
     * The ROM type code (same as type).
     */
    public final int getBrandType() {
        return type;
    }

    /**
     * True as soon as one tag equals alias or name ignoring case, and false for an empty argument
     * list; a null alias or name never matches, but a null tag throws NullPointerException.
     */
    public final boolean matchesAny(final String... tags) {
        for (final String tag : tags) {
            if (tag.equalsIgnoreCase(alias) || tag.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        String romName;
        // Each code maps to one display name: for type 3 with version "12", the builder holds
        // "RomInfo{romName=MIUI, romVersion=" and the version and closing brace are passed to
        // appendTwoStrings.
        switch (type) {
            case 1:
                romName = "Android";
                break;
            case 2:
                romName = "EMUI";
                break;
            case 3:
                romName = "MIUI";
                break;
            case 4:
                romName = "ColorOS";
                break;
            case 5:
                romName = "RelameUI";
                break;
            case 6:
                romName = "OxygenOS";
                break;
            case 7:
                romName = "FuntouchOS";
                break;
            case 8:
                romName = "OriginOS";
                break;
            case 9:
                romName = "Flyme";
                break;
            case 10:
                romName = "MyOS";
                break;
            case 11:
                romName = "ZUI";
                break;
            case 12:
                romName = "VIBE";
                break;
            case 13:
                romName = "SmartisanOS";
                break;
            case 14:
                romName = "EUI";
                break;
            case 15:
                romName = "QiKU";
                break;
            case 16:
                romName = "CoolLife";
                break;
            case 17:
                romName = "DidoOS";
                break;
            case 18:
                romName = "FreemeOS";
                break;
            case 19:
                romName = "AmigoOS";
                break;
            case 20:
                romName = "ASUS";
                break;
            case 21:
                romName = "LG";
                break;
            case 22:
                romName = "ONEUI";
                break;
            case 23:
                romName = "HTCSense";
                break;
            case 24:
                romName = "SONY";
                break;
            case 25:
                romName = "HiOS";
                break;
            case 26:
                romName = "Google";
                break;
            // Any other code, including an unset type of 0, ends here: throw null raises a
            // NullPointerException, so toString fails rather than printing an unknown name.
            default:
                throw null;
        }
        return StringUtils.appendTwoStrings(
                new StringBuilder("RomInfo{romName=").append(romName)
                        .append(", romVersion="),
                version, "}");
    }
}

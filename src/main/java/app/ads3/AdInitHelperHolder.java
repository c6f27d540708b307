/*
 * One shared AdInitHelper, so every user shares its init state.
 */
package app.ads3;

public abstract class AdInitHelperHolder {
    public static final AdInitHelper INSTANCE = new AdInitHelper();
}

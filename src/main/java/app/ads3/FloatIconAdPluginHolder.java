/*
 * Plain holder for a float icon plugin and an instance object.
 */
package app.ads3;

import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdPlugin;

public final class FloatIconAdPluginHolder {
    public UnifiedVivoFloatIconAdPlugin plugin;
    public Object instance;
}

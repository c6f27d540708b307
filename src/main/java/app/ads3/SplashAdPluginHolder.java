/*
 * Plain holder for a splash plugin, a class and an instance object.
 */
package app.ads3;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdPlugin;

public final class SplashAdPluginHolder {
    public UnifiedVivoSplashAdPlugin plugin;
    public Class pluginClass;
    public Object instance;
}

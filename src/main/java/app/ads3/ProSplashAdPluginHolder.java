/*
 * Plain holder for a pro splash plugin and an instance object.
 */
package app.ads3;

import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin;

public final class ProSplashAdPluginHolder {
    public ProVivoSplashAdPlugin plugin;
    public Object instance;
}

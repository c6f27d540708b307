/*
 * Plain holder for a banner plugin, a class and an instance object.
 */
package app.ads3;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin;

public final class BannerAdPluginHolder {
    public UnifiedVivoBannerAdPlugin plugin;
    public Class pluginClass;
    public Object instance;
}

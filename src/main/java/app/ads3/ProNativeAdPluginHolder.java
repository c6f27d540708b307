/*
 * Plain holder for a pro native plugin, its class and an instance.
 */
package app.ads3;

import com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin;

public final class ProNativeAdPluginHolder {
    public ProVivoNativeAdPlugin plugin;
    public Class pluginClass;
    public Object instance;
}

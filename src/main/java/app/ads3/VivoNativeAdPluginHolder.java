/*
 * Plain holder for a native ad plugin and an instance object.
 */
package app.ads3;

import com.vivo.mobilead.nativead.VivoNativeAdPlugin;

public final class VivoNativeAdPluginHolder {
    public VivoNativeAdPlugin plugin;
    public Object instance;
}

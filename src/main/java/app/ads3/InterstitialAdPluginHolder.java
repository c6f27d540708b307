/*
 * Plain holder for an interstitial plugin, a class and an instance object.
 */
package app.ads3;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin;

public final class InterstitialAdPluginHolder {
    public UnifiedVivoInterstitialAdPlugin plugin;
    public Class pluginClass;
    public Object instance;
}

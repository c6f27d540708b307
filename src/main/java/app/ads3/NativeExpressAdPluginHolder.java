/*
 * Plain holder for a native express plugin, a class and an instance object.
 */
package app.ads3;

import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin;

public final class NativeExpressAdPluginHolder {
    public UnifiedVivoNativeExpressAdPlugin plugin;
    public Class pluginClass;
    public Object instance;
}

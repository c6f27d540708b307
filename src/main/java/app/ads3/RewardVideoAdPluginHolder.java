/*
 * Plain holder for a reward video plugin, a class and an instance.
 */
package app.ads3;

import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin;

public final class RewardVideoAdPluginHolder {
    public UnifiedVivoRewardVideoAdPlugin plugin;
    public Class pluginClass;
    public Object instance;
}

// Stand-in for outside code: an ad class of the ad SDK's plugin, as the plugin holders (app.ads3)
// keep it; nothing of it is called.
package com.vivo.mobilead.unified.vnative;

public class ProVivoNativeAdPlugin {
}

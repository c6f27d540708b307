// Stand-in for outside code: the ad network SDK's start-up settings (the app's media id).
package com.vivo.mobilead.model;

public final class VAdConfig {
    public final String mediaId;

    public VAdConfig(String mediaId) {
        this.mediaId = mediaId;
    }
}

// Stand-in for outside code: the ad SDK's start-up callback wrapper; hands both outcomes to the
// wrapped callback, if any, and keeps what that callback throws from reaching the SDK.
package com.vivo.mobilead.utils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

public class SafeVInitCallback implements VInitCallback {
    private final VInitCallback callback;

    public SafeVInitCallback(VInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void suceess() {
        try {
            if (callback != null) callback.suceess();
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void failed(VivoAdError error) {
        try {
            if (callback != null) callback.failed(error);
        } catch (Throwable ignore) {
        }
    }
}

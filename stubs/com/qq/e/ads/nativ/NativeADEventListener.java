// Stand-in for outside code: the GDT (Tencent) ad SDK. Only what the com.ae report shims use.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADClicked();

    void onADError(AdError error);

    void onADExposed();

    void onADStatusChanged();
}

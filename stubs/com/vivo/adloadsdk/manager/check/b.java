// Stand-in for the ad plugin loader's download listener.
package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.f_2;

public interface b {
    void a(f_2 info);

    void onDownloadStart(long current, long total);

    void onError(int code, String msg);

    void onPaused();

    void onProgressUpdate(int progress);
}

// Stand-in for outside code: the ad SDK's plugin download progress listener.
package com.vivo.mobilead.bridge;

import java.io.File;

public interface PluginDownloadListener {
    void onDownloadComplete(File file);

    void onDownloadStart(long current, long total);

    void onError(int code, String msg);

    void onPaused();

    void onProgressUpdate(int progress);
}

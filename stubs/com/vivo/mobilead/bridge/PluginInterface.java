// Stand-in for outside code: the ad SDK's plugin interface (update check, plugin download, plugin
// reports), as the plugin loader's callers use it.
package com.vivo.mobilead.bridge;

import android.content.Context;

import java.io.File;
import java.util.Map;

public interface PluginInterface {
    void reportPlugin(String event, Map<String, String> params);

    void reportPlugin(Map<String, String> params);

    void queryNetWorkUpdate(int requestType, int from, OnPluginUpdateListener listener);

    File downloadPlugin(Context context, String url, String path, String md5, PluginDownloadListener listener);

    interface OnPluginUpdateListener {
        void onFailure(String msg, int code);

        void onSuccess(String json);
    }
}

// Stand-in for the ad SDK's built-in plugin interface, which the plugin loader's callers make by
// reflection. Plugin reports are kept in REPORTS (an "event" entry added for event reports) and
// logged. The update check asks the update server named by the system property "adplugin.server"
// (path /adplugin/v1/update; no setting = the check fails) and hands on its JSON answer; a download
// copies the url (a relative one from that server) to the path given.
package com.vivo.mobilead.adinterface;

import android.content.Context;
import android.util.Log;

import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginInterfaceImpl implements PluginInterface {
    private static final String TAG = "PluginInterface";
    public static final List<Map<String, String>> REPORTS = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void reportPlugin(String event, Map<String, String> params) {
        Map<String, String> report = new HashMap<>(params);
        report.put("event", event);
        reportPlugin(report);
    }

    @Override
    public void reportPlugin(Map<String, String> params) {
        REPORTS.add(new HashMap<>(params));
        Log.i(TAG, "report " + params);
    }

    @Override
    public void queryNetWorkUpdate(int requestType, int from, OnPluginUpdateListener listener) {
        String server = System.getProperty("adplugin.server");
        if (server == null) {
            listener.onFailure("no update server", -1);
            return;
        }
        new Thread(() -> {
            try {
                listener.onSuccess(new String(read(server + "/adplugin/v1/update"), StandardCharsets.UTF_8));
            } catch (IOException e) {
                listener.onFailure(String.valueOf(e), -2);
            }
        }).start();
    }

    @Override
    public File downloadPlugin(Context context, String url, String path, String md5, PluginDownloadListener listener) {
        File file = new File(path);
        new Thread(() -> {
            try {
                byte[] data = read(url.startsWith("/") ? System.getProperty("adplugin.server") + url : url);
                listener.onDownloadStart(0, data.length);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), data);
                listener.onProgressUpdate(100);
                listener.onDownloadComplete(file);
            } catch (IOException e) {
                listener.onError(-1, String.valueOf(e));
            }
        }).start();
        return file;
    }

    private static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}

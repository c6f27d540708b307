/*
 * Starts the game login with ConfigServer also serving as the ad plugin update server through the
 * adplugin.server property, then reads the plugin reports collected in
 * PluginInterfaceImpl.REPORTS. The test waits first for the load report (event 244) and then for
 * the download report (cfrom 242). Finally it checks that LightApp's ready plugin has version 2
 * and that its file exists on disk.
 */
package com.zenlafen.boot;

import static com.zenlafen.boot.AdShowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ads3.AdInitHelperHolder;

import com.obvavo.core.net.ServerConf;
import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.f_2;
import com.vivo.mobilead.adinterface.PluginInterfaceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Map;

import server.ConfigServer;

/**
 * The ad plugin from the game's login: the SDK start reports the plugin load, then the update
 * check finds a newer plugin on the update server stand-in, downloads it and reports the download.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    ConfigServer server;
    ActivityController<LynxActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = ConfigServer.start();
        ServerConf.baseUrl = server.baseUrl();
        System.setProperty("adplugin.server", server.baseUrl());
        // A new process: the SDK has not started yet.
        AdInitHelperHolder.INSTANCE.initialized = false;
        PluginInterfaceImpl.REPORTS.clear();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        System.clearProperty("adplugin.server");
        // Deletes the plugin file the test downloaded so it does not outlast the test.
        new File(LightApp.getInstance().getReadyPlugin().j).delete();
        server.stop();
    }

    @Test
    public void loadIsReportedAndAnUpdateDownloaded() {
        controller = Robolectric.buildActivity(LynxActivity.class).setup();
        controller.get().channel.login(false, () -> { });
        waitFor(() -> report("event", "244") != null);
        assertEquals("1", report("event", "244").get("pluginLoadStatus"));
        // "built-in" shows that the reported load was of the plugin shipped with the app, before
        // any update.
        assertEquals("built-in", report("event", "244").get("pluginSvN"));
        waitFor(() -> report("cfrom", "242") != null);
        Map<String, String> download = report("cfrom", "242");
        // The three values are joined so a failure shows them all: status 1, plugin version 2,
        // strategy s-2.
        assertEquals("1 2 s-2", download.get("pluginDlStatus") + " " + download.get("dlPluginSv") + " " + download.get("strategyId"));
        f_2 ready = LightApp.getInstance().getReadyPlugin();
        assertEquals(2, ready.a_5);
        assertTrue(new File(ready.j).isFile());
    }

    /**
     * Streams REPORTS while holding its lock and returns the first report whose key maps to value,
     * or null.
     */
    static Map<String, String> report(String key, String value) {
        synchronized (PluginInterfaceImpl.REPORTS) {
            return PluginInterfaceImpl.REPORTS.stream().filter(r -> value.equals(r.get(key))).findFirst().orElse(null);
        }
    }
}

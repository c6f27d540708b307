/*
 * Checks the ad control's show intervals against a local config server whose ad-control list gets
 * three extra entries. Setup copies the server data, points ServerConf at the copy, opens the game
 * activity and logs in, then waits until the interstitial factory holds placements. The first test
 * shows and closes an interstitial, expects an immediate second request to fail, and expects one
 * made after 2000 ms to show. The second test restarts the activity twice with hot splash on and
 * expects a splash only the first time.
 */
package com.zenlafen.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bridge.StandInAd;

import com.obvavo.ads.component.ObvavoSplashActivity;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.core.net.ServerConf;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import server.ConfigServer;

/**
 * The ad control's call-show intervals: an interstitial asked for within 2 s of the last one and a
 * hot-start splash within 60 s of the last one show nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CallShowIntervalTest {
    ConfigServer server;
    ActivityController<LynxActivity> controller;
    LynxActivity game;
    LynxSdkChannel channel;
    /**
     * One-slot holder the lambdas can write into; null means no answer yet, so each wait polls for
     * a non-null value.
     */
    final Boolean[] result = {null};

    @Before
    public void startGame() throws Exception {
        Path data = Files.createTempDirectory("server");
        Path from = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Files.createDirectories(data.resolve(from.relativize(p)).getParent());
                // Puts the three entries at the front of every adControl array; a file without
                // that exact text is copied unchanged. A zero singleAdCdTime is set alongside the
                // 2000 ms and 60000 ms intervals under test.
                Files.writeString(data.resolve(from.relativize(p)), Files.readString(p).replace("\"adControl\": [",
                        "\"adControl\": [{\"code\": \"singleAdCdTime\", \"value\": \"0\"}, {\"code\": \"callShowIntersIntervalTime\", "
                                + "\"value\": \"2000\"}, {\"code\": \"callShowSplashIntervalTime\", \"value\": \"60000\"},"));
            }
        }
        server = ConfigServer.start(0, data);
        ServerConf.baseUrl = server.baseUrl();
        // The interstitial can only be shown if the login loads a placement, and StandInAd loads
        // nothing while offline.
        StandInAd.online = true;
        controller = Robolectric.buildActivity(LynxActivity.class).setup();
        game = controller.get();
        channel = game.channel;
        channel.login(false, () -> { });
        // Without a loaded placement the first show would fail for lack of an ad rather than
        // because of the interval.
        AdShowTest.waitFor(() -> !IntersAdFactory.Companion.getInstance().getAdList().isEmpty());
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void interstitialWithinTheIntervalFailsAndShowsAfterIt() throws Exception {
        channel.showInterstitialAd(v -> result[0] = v);
        AdShowTest.waitFor(() -> AdShowTest.find(game.getWindow().getDecorView(), "Ad inters_1") != null);
        // The found label sits inside the ad's frame, so its parent is the view that gets closed.
        AdShowTest.close((android.view.View) AdShowTest.find(game.getWindow().getDecorView(), "Ad inters_1").getParent());
        assertEquals(Boolean.TRUE, result[0]);
        // The 2000 ms interval is counted from here, just after the close.
        long closed = System.currentTimeMillis();
        result[0] = null;
        channel.showInterstitialAd(v -> result[0] = v);
        AdShowTest.waitFor(() -> result[0] != null);
        assertEquals(Boolean.FALSE, result[0]);
        assertNull(AdShowTest.find(game.getWindow().getDecorView(), "Ad inters_1"));
        // Sleeps out the rest of the interval: if 300 ms have passed since the close it sleeps
        // 1700 ms; max gives 0 when the waits already took longer.
        Thread.sleep(Math.max(0, closed + 2000 - System.currentTimeMillis()));
        channel.showInterstitialAd(v -> result[0] = v);
        // result still holds the false answer from before and is not reset, so success here is
        // only the ad appearing again.
        AdShowTest.waitFor(() -> AdShowTest.find(game.getWindow().getDecorView(), "Ad inters_1") != null);
    }

    @Test
    public void hotStartSplashWithinTheIntervalIsSkipped() {
        channel.isShowHotSplash = true;
        norrelia.ActivityTracker.getInstance().startedCount = 1;
        controller.pause().stop();
        // First return to the foreground: a splash activity is started.
        controller.restart().resume();
        Intent splash = shadowOf(game).getNextStartedActivity();
        assertEquals(ObvavoSplashActivity.class.getName(), splash.getComponent().getClassName());
        // The second return comes well inside the 60000 ms interval, so no activity is started.
        controller.pause().stop();
        controller.restart().resume();
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}

package com.zenlafen.boot.sdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.ads.factory3.RewardAdFactory;
import com.obvavo.core.net.ServerConf;
import com.zenlafen.boot.LynxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/**
 * The ad-position gate and the remote conf, through the channel of the game activity, with the
 * config server stand-in answering from stubs/server/data.
 */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {
    private ConfigServer server;
    private LynxSdkChannel channel;

    @Before
    public void startGame() throws Exception {
        server = ConfigServer.start();
        ServerConf.baseUrl = server.baseUrl();
        // The game's login starts the ad SDK; with the ad network offline no ad gets loaded.
        bridge.StandInAd.online = false;
        Activity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        // A fresh channel bound to the game activity, separate from the activity's own channel
        // field.
        channel = new LynxSdkChannel();
        channel.init(game);
    }

    @After
    public void stopServer() {
        // online is static, so it is restored here for the test classes that expect ads to load.
        bridge.StandInAd.online = true;
        server.stop();
    }

    @Test
    public void getNetConfAnswersFromTheConfigServer() {
        List<Boolean> answers = new ArrayList<>();
        channel.getNetConf(answers::add);
        waitFor(() -> !answers.isEmpty());
        // A single answer of true means the conf request completed once and succeeded.
        assertEquals(List.of(true), answers);
        // received is shared across tests, so the check only asks that some request was a POST to
        // get_ad_control with id 1001 in its body.
        assertTrue(ConfigServer.received.stream().anyMatch(r ->
                r.startsWith("POST /motion/v1/app_pkg/get_ad_control") && r.contains("\"id\":\"1001\"")));
    }

    @Test
    public void gateFollowsTheServersTypeAndPercent() {
        List<Boolean> synced = new ArrayList<>();
        channel.getNetConf(synced::add);
        waitFor(() -> !synced.isEmpty());
        // No ads configured or loading here; earlier tests' logins leave their placements in the
        // factories (some landing late), and loads cut off when their main looper was cleared.
        IntersAdFactory.Companion.getInstance().setAdList(Collections.emptyList());
        RewardAdFactory.Companion.getInstance().setAdList(Collections.emptyList());
        IntersAdFactory.Companion.getInstance().isLoadingFlag().set(false);
        RewardAdFactory.Companion.getInstance().isLoadingFlag().set(false);

        // Types come from the served conf: pause_inters is 1 and level_reward is 2, while
        // level_start and an unknown position are 0; an unknown position also has an empty value.
        assertEquals(1, channel.getAdPosType("pause_inters"));
        assertEquals("1+30", channel.getAdPosValue("pause_inters"));
        assertEquals(2, channel.getAdPosType("level_reward"));
        assertEquals(0, channel.getAdPosType("level_start"));
        assertEquals(0, channel.getAdPosType("no_such_pos"));
        assertEquals("", channel.getAdPosValue("no_such_pos"));

        // "2+100" always asks for a reward video (none is loaded here, so it answers false);
        // "0+50" and an unknown position ask for nothing.
        List<Boolean> calls = new ArrayList<>();
        channel.openAd("level_reward", calls::add);
        channel.openAd("level_start", calls::add);
        channel.openAd("no_such_pos", calls::add);
        channel.showIntersAdMisTouch("level_reward", calls::add);
        idle();
        // Four calls give one answer: only a single ask reached the reward path, and it failed
        // because no video is loaded.
        assertEquals(List.of(false), calls);

        // "1+30": an interstitial on about 30 of 100 calls; "1+0" on none.
        calls.clear();
        for (int i = 0; i < 200; i++) {
            channel.showIntersAdMisTouch("pause_inters", calls::add);
        }
        idle();
        // At 30 percent of 200 calls the mean is 60. The bounds 31 to 99 leave wide room for
        // chance but still fail at 0 percent, or at 100 percent, which would give 200.
        assertTrue("asked " + calls.size() + " of 200", calls.size() > 30 && calls.size() < 100);
        calls.clear();
        for (int i = 0; i < 200; i++) {
            channel.openAd("menu_inters", calls::add);
            channel.showIntersAdMisTouch("menu_inters", calls::add);
        }
        idle();
        // menu_inters is served as '1+0', so none of its 400 calls may ask for an ad.
        assertEquals(List.of(), calls);
    }

    private static void idle() {
        // Runs the tasks that are due now on the paused main looper without moving its clock, so
        // delayed posts wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for at most 10 s of wall time, running due main-looper work and sleeping so
        // background threads can progress. The assert afterwards fails the test on a timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer within 10 s", done.getAsBoolean());
    }
}

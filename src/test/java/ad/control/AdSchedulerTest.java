/*
 * Starts a local config server seeded with stub data plus an ad control answer and launches the
 * game activity. It then lets real time pass so the scheduler shows ads on its own, and counts the
 * report requests the server received. reports filters the server's recorded request lines by
 * path, a marker and an ad id. runFor advances the main looper and the wall clock together.
 */
package ad.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.obvavo.core.net.ServerConf;
import com.zenlafen.boot.LynxActivity;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import server.ConfigServer;

/**
 * The auto-show scheduler from the game's login, with an ad control config that gives the banner
 * and the interstitial an interval and a show limit, against the config/report server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSchedulerTest {
    /**
     * The 2000 and 6000 values match the 2 s banner and 6 s interstitial waits the test relies on;
     * p_banner_msc 2 and p_inters_msc 1 are the show limits counted at the end.
     */
    private static final String CONTROL = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"adControl\":["
            + "{\"code\":\"reportAdInfoSwitch\",\"value\":\"1\"},{\"code\":\"sbadit\",\"value\":\"2000\"},"
            + "{\"code\":\"siadit\",\"value\":\"6000\"},{\"code\":\"p_banner_msc\",\"value\":\"2\"},"
            + "{\"code\":\"p_inters_msc\",\"value\":\"1\"},{\"code\":\"singleAdCdTime\",\"value\":\"0\"}]}}";
    /** Where an ad report's placement id starts (inside its escaped ad_uploads JSON). */
    private static final String UPLOAD = "placementName\\\":\\\"";
    private ConfigServer server;
    private Activity game;

    @Before
    public void startGame() throws Exception {
        // The stub data is copied to a fresh temporary folder, so the control answer written below
        // never changes the checked-in files.
        Path data = Files.createTempDirectory("server");
        Path from = Paths.get("stubs/server/data");
        try (var files = Files.walk(from)) {
            // Iterating the stream as an Iterable keeps the loop body out of a lambda, so the
            // IOException from Files.copy can propagate out of the method.
            for (Path p : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(p)) {
                    // Files.copy does not create missing folders, so each file's parent is made
                    // first.
                    Files.createDirectories(data.resolve(from.relativize(p)).getParent());
                    Files.copy(p, data.resolve(from.relativize(p)));
                }
            }
        }
        Files.writeString(data.resolve("motion/v1/app_pkg/get_ad_control.json"), CONTROL);
        server = ConfigServer.start(0, data);
        ServerConf.baseUrl = server.baseUrl();
        // received is static, so requests left over from an earlier test would otherwise be
        // counted.
        ConfigServer.received.clear();
        // The game activity creates its channel and logs in, which starts the ad SDK.
        game = Robolectric.buildActivity(LynxActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsAdsByItselfReportsEachOnceAndStopsAtTheLimits() throws Exception {
        // The forced check shows an interstitial at once; the banners come after their 2 s interval,
        // each in place of the one before.
        for (int i = 0; i < 14 && reports("/report/v1/ad/ad_upload ", "\"type\":2", UPLOAD + "banner_1") < 2; i++) {
            // At most 14 one-second steps, stopping early once two type 2 banner reports are in.
            runFor(1);
        }
        ViewGroup container = game.findViewById(com.obvavo.ads.R.id.new_banner_container);
        assertEquals(1, container.getChildCount());
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        banner.performClick();
        banner.performClick();
        banner.getChildAt(1).performClick();
        runFor(1);
        // Two banners loaded and shown, the second one tapped and closed.
        for (String type : new String[] {"\"type\":1", "\"type\":2", "\"type\":3"}) {
            // Types 1 and 2 are expected once per banner, so twice; type 3 is expected only once.
            assertEquals(type, type.endsWith("3") ? 1 : 2, reports("/report/v1/ad/ad_upload ", type, UPLOAD + "banner_1"));
        }
        for (String state : new String[] {"reportAdState\\u003d1,", "reportAdState\\u003d3,", "reportAdState\\u003d4,", "reportAdState\\u003d5,"}) {
            assertEquals(state, state.contains("003d1") || state.contains("003d3") ? 2 : 1, reports("/ad/v1/space_inner_upload ", state, "003dbanner_1,"));
        }
        assertEquals(2, reports("/ad/ad/space_upload/upload_user_data ", "\"type\":1}", "\"adId\":\"banner_1\""));
        assertEquals(1, reports("/ad/ad/space_upload/upload_user_data ", "\"type\":2}", "\"adId\":\"banner_1\""));
        // Eight more seconds, longer than the 6 s interstitial interval, so any show still allowed
        // has time to happen before the limits are counted.
        runFor(8);
        // Limits: p_banner_msc 2 lets two banners show, p_inters_msc 1 two interstitials (the forced one
        // and one after its 6 s interval); the reward video has no interval, so none.
        assertEquals(2, reports("/report/v1/ad/ad_upload ", "\"type\":2", UPLOAD + "banner_1"));
        assertEquals(2, reports("/report/v1/ad/ad_upload ", "\"type\":2", UPLOAD + "inters_1"));
        assertEquals(0, reports("/report/v1/ad/ad_upload ", "\"type\":2", UPLOAD + "reward_1"));
    }

    private static long reports(String path, String part, String id) {
        // Each path argument ends in a space, so a longer path that starts the same way is not
        // counted.
        return ConfigServer.received.stream()
                .filter(r -> r.startsWith("POST " + path) && r.contains(part) && r.contains(id)).count();
    }

    /** Lets the scheduler tick for the given seconds; its intervals run on the wall clock. */
    private static void runFor(int seconds) throws InterruptedException {
        // Each step moves the main looper's clock 250 ms and also sleeps 250 ms of real time, four
        // steps per second, so posted tasks and wall-clock intervals advance together.
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }
    }
}

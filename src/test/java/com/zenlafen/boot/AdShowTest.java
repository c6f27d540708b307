package com.zenlafen.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bridge.StandInAd;

import com.obvavo.ads.ObvavoAds;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.core.net.ServerConf;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.ConfigServer;

/**
 * The ad jobs through the game channel, from the game activity with the ad SDK started: the config
 * comes from the server stand-in, the ads from the ad network stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    ConfigServer server;
    Activity game;
    LynxSdkChannel channel;
    final Boolean[] result = {null};

    @Before
    public void startGame() throws Exception {
        server = ConfigServer.start();
        ServerConf.baseUrl = server.baseUrl();
        StandInAd.online = true;
        game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        channel = new LynxSdkChannel();
        channel.init(game);
        ObvavoAds.Companion.getInstance().initAd(game);
        waitFor(() -> !IntersAdFactory.Companion.getInstance().getAdList().isEmpty());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void interstitialCallsTrueWhenClosed() {
        channel.showInterstitialAd(v -> result[0] = v);
        waitFor(() -> adView("Ad inters_1") != null);
        assertNull(result[0]);
        close(adView("Ad inters_1"));
        assertEquals(Boolean.TRUE, result[0]);
    }

    @Test
    public void rewardCallsTrueAfterTheVideo() {
        channel.showRewardVideoAd(v -> result[0] = v);
        waitFor(() -> adView("Reward video reward_1") != null);
        StartTest.idle(StandInAd.videoMillis);
        close(adView("Reward video reward_1"));
        assertEquals(Boolean.TRUE, result[0]);
    }

    @Test
    public void rewardCallsFalseWhenTheNetworkFails() {
        StandInAd.online = false;
        channel.showRewardVideoAd(v -> result[0] = v);
        waitFor(() -> result[0] != null);
        assertEquals(Boolean.FALSE, result[0]);
    }

    /** Waits (real time for the network, main-looper time for the rest) until done holds. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StartTest.idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The shown stand-in ad whose label reads label, or null. */
    View adView(String label) {
        View text = find(game.getWindow().getDecorView(), label);
        return text == null ? null : (View) text.getParent();
    }

    static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void close(View ad) {
        find(ad, "Close").performClick();
        StartTest.idle(100);
    }
}

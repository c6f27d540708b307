package com.zenlafen.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import bridge.StandInAd;

import com.obvavo.ads.R;
import com.obvavo.ads.component.ObvavoSplashActivity;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.ads.factory3.RewardAdFactory;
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

import java.util.function.BooleanSupplier;

import server.ConfigServer;

/**
 * The ad jobs through the game channel of the game activity, after the game's login started the
 * ad SDK: the ad config comes from the server stand-in, the ads from the ad network stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AdShowTest {
    ConfigServer server;
    ActivityController<LynxActivity> controller;
    LynxActivity game;
    LynxSdkChannel channel;
    /**
     * Holds the Boolean the channel callback passes; null means the callback has not fired yet.
     */
    final Boolean[] result = {null};

    @Before
    public void startGame() throws Exception {
        server = ConfigServer.start();
        ServerConf.baseUrl = server.baseUrl();
        StandInAd.online = true;
        controller = Robolectric.buildActivity(LynxActivity.class).setup();
        game = controller.get();
        channel = game.channel;
        channel.login(false, () -> { });
        waitFor(() -> !IntersAdFactory.Companion.getInstance().getAdList().isEmpty());
    }

    @After
    public void stop() {
        // The activity tracker counts started activities for the whole process.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void interstitialCallsTrueWhenClosed() {
        channel.showInterstitialAd(v -> result[0] = v);
        waitFor(() -> adView("Ad inters_1") != null);
        // Still null while the ad is up: the callback fires only once the ad is closed.
        assertNull(result[0]);
        close(adView("Ad inters_1"));
        assertEquals(Boolean.TRUE, result[0]);
    }

    @Test
    public void rewardCallsTrueAfterTheVideoAndReportsTheTap() {
        waitFor(channel::rewardAdIsReady);
        channel.showRewardVideoAd(v -> result[0] = v);
        waitFor(() -> adView("Reward video reward_1") != null);
        adView("Reward video reward_1").performClick();
        StartTest.idle(StandInAd.videoMillis);
        close(adView("Reward video reward_1"));
        assertEquals(Boolean.TRUE, result[0]);
        waitFor(() -> ConfigServer.received.stream().anyMatch(r -> r.contains("/ad/v1/space_inner_upload ")
                && r.contains("reportAdState\\u003d4,") && r.contains("reward_1")));
        waitFor(() -> ConfigServer.received.stream().anyMatch(r -> r.contains("/report/v1/ad/ad_upload ")
                && r.contains("\"type\":3") && r.contains("reward_1") && r.contains("show_click\\\":1,")));
    }

    @Test
    public void rewardCallsFalseWhenTheNetworkFails() {
        StandInAd.online = false;
        RewardAdFactory.Companion.getInstance().getCacheReadyRewardMap().clear();
        assertFalse(channel.rewardAdIsReady());
        com.umeng.analytics.MobclickAgent.EVENTS.clear();
        channel.showRewardVideoAd(v -> result[0] = v);
        waitFor(() -> result[0] != null);
        assertEquals(Boolean.FALSE, result[0]);
        // The failure is also sent to analytics as vivo-it-aderror, and its attribute map carries
        // errorMsg "network error".
        assertTrue(com.umeng.analytics.MobclickAgent.EVENTS.stream().anyMatch(e -> "vivo-it-aderror".equals(e[0])
                && "network error".equals(((java.util.Map<?, ?>) e[1]).get("errorMsg"))));
    }

    @Test
    public void rewardCallsFalseWithNoAdConfigured() {
        // With an empty placement list there is nothing to load, so the callback must get FALSE.
        RewardAdFactory.Companion.getInstance().setAdList(java.util.Collections.emptyList());
        channel.showRewardVideoAd(v -> result[0] = v);
        waitFor(() -> result[0] != null);
        assertEquals(Boolean.FALSE, result[0]);
    }

    @Test
    public void hotStartShowsTheSplashOnResume() throws Exception {
        channel.isShowHotSplash = true;
        // Activities of earlier tests in this process are still counted as started.
        norrelia.ActivityTracker.getInstance().startedCount = 1;
        // Pause/stop then restart/resume plays the game going away and coming back, and the resume
        // must start the splash activity.
        controller.pause().stop();
        controller.restart().resume();
        // Robolectric only records started activities, so the splash is built from the recorded
        // intent by hand.
        Intent splash = shadowOf(game).getNextStartedActivity();
        assertEquals(ObvavoSplashActivity.class.getName(), splash.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ObvavoSplashActivity.class, splash).setup().get();
        waitFor(() -> find(shown.findViewById(com.obvavo.core.R.id.splash_container), "Ad splash_hot_1") != null);
        close((View) find(shown.getWindow().getDecorView(), "Ad splash_hot_1").getParent());
        // Closing the hot splash ad finishes the splash activity.
        assertTrue(shown.isFinishing());
    }

    @Test
    public void selfRenderInterstitialShowsTheAdDataReportsTheClickAndCloses() {
        // The list is replaced with one native_inters_ad placement, so the show must take the
        // self-render path.
        IntersAdFactory.Companion.getInstance().setAdList(java.util.Collections.singletonList(
                new com.obvavo.ads.core.conf.AdChannelGameDTO("native_inters_1", "native_inters_ad", 0, false, 1.0)));
        channel.showInterstitialAd(v -> result[0] = v);
        waitFor(() -> find(game.getWindow().getDecorView(), "Ad native_inters_1") != null);
        assertEquals("Open", ((TextView) game.findViewById(R.id.native_cta)).getText().toString());
        // Cleared so the click event found below can only come from this click.
        com.umeng.analytics.MobclickAgent.EVENTS.clear();
        game.findViewById(R.id.native_cta).performClick();
        assertTrue(com.umeng.analytics.MobclickAgent.EVENTS.stream().anyMatch(e -> "c_Interstitial".equals(e[0])));
        game.findViewById(R.id.native_inters_close).performClick();
        // The short idle lets the close finish before checking the TRUE result and that the ad is
        // gone.
        StartTest.idle(100);
        assertEquals(Boolean.TRUE, result[0]);
        assertNull(find(game.getWindow().getDecorView(), "Ad native_inters_1"));
    }

    @Test
    public void selfRenderNativeAdShowsReportsTheClickAndCloses() {
        com.obvavo.ads.factory3.NativeAdFactory.Companion.getInstance().setAdList(java.util.Collections.singletonList(
                new com.obvavo.ads.core.conf.AdChannelGameDTO("native_sr_1", "native_ad", 0, false, 1.0)));
        channel.showNativeAd(600, 100, 800, 350, 1f);
        waitFor(() -> adView("Ad native_sr_1") != null);
        com.umeng.analytics.MobclickAgent.EVENTS.clear();
        adView("Ad native_sr_1").performClick();
        assertTrue(com.umeng.analytics.MobclickAgent.EVENTS.stream().anyMatch(e -> "c_Native".equals(e[0])));
        game.findViewById(R.id.native_close).performClick();
        waitFor(() -> adView("Ad native_sr_1") == null);
    }

    @Test
    public void selfRenderBannerShowsReportsTheClickAndCloses() {
        com.obvavo.ads.factory3.AdFactoryHub hub = com.obvavo.ads.factory3.AdFactoryHub.Companion.getInstance();
        // A banner run of an earlier test in this process may have been cut off mid-way.
        hub.isLoadingFlag().set(false);
        // loadedAds is cleared too, so a banner loaded earlier cannot be shown in place of the
        // self-render one.
        hub.loadedAds.clear();
        hub.setAdList(java.util.Collections.singletonList(
                new com.obvavo.ads.core.conf.AdChannelGameDTO("native_banner_sr_1", "native_banner_ad", 0, false, 1.0)));
        channel.showBanner();
        waitFor(() -> adView("Ad native_banner_sr_1") != null);
        com.umeng.analytics.MobclickAgent.EVENTS.clear();
        adView("Ad native_banner_sr_1").performClick();
        assertTrue(com.umeng.analytics.MobclickAgent.EVENTS.stream().anyMatch(e -> "c_Banner".equals(e[0])));
        channel.closeBanner();
        waitFor(() -> adView("Ad native_banner_sr_1") == null);
    }

    @Test
    public void bannerShowsAtTheBottomAndTopAndCloses() {
        channel.showBanner();
        // The "Ad banner_" prefix matches whichever banner placement is served.
        waitFor(() -> adView("Ad banner_") != null);
        FrameLayout container = game.findViewById(R.id.obvavo_banner_container);
        // The same container is reused for both banners; only its gravity changes, and closing
        // sets it to GONE.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        channel.closeBanner();
        waitFor(() -> adView("Ad banner_") == null);
        assertEquals(View.GONE, container.getVisibility());
        channel.showTopBanner();
        waitFor(() -> adView("Ad banner_") != null);
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
    }

    @Test
    public void nativeAdShowsAtTheCalculatedSizeAndCloses() {
        channel.showNativeAdByStyle(21, 600, 100, 800, 350);
        waitFor(() -> adView("Ad native_") != null);
        View shown = adView("Ad native_");
        // The expected size is the channel's own calculation from the decor view's size and the
        // same four numbers passed to showNativeAdByStyle.
        FrameLayout.LayoutParams expected = channel.calculateLayoutParams(
                game.getWindow().getDecorView().getWidth(), game.getWindow().getDecorView().getHeight(), 600, 100, 800, 350);
        ViewGroup.LayoutParams frame = frameOf(shown).getLayoutParams();
        assertEquals(expected.width, frame.width);
        assertEquals(expected.height, frame.height);
        channel.closeNativeAd();
        waitFor(() -> adView("Ad native_") == null);
    }

    @Test
    public void nativeBannerShowsAndCloses() {
        channel.showNativeBannerAd(0, 0, 1000, 100, 1f);
        waitFor(() -> adView("Ad native_") != null);
        channel.closeNativeBannerAd();
        waitFor(() -> adView("Ad native_") == null);
    }

    @Test
    public void pauseNativeAdClosesAfterThreeSeconds() {
        channel.showComPauseNativeAd("level_start");
        waitFor(() -> adView("Ad native_") != null);
        // The ad must go away by itself; the wait is limited to 15 s.
        waitFor(() -> adView("Ad native_") == null, 15000);
    }

    @Test
    public void timedNativeAdsStartFromTheAdControlValue() {
        // The timed ads are started only after ad control has delivered a NativeAdAlpha value.
        waitFor(() -> !channel.getAdPosValue("NativeAdAlpha").isEmpty());
        channel.showTimeNativeAd();
        waitFor(() -> adView("Ad native_") != null, 15000);
    }

    /** The template frame the native ad was laid out in (the one sized by calculateLayoutParams). */
    static View frameOf(View ad) {
        View v = ad;
        while (v.getParent() instanceof View && v.getId() != R.id.template_container) v = (View) v.getParent();
        return (View) v.getParent().getParent();
    }

    /** Waits (real time for the network, main-looper time for the rest) until done holds. */
    static void waitFor(BooleanSupplier done) {
        waitFor(done, 15000);
    }

    static void waitFor(BooleanSupplier done, long realMillis) {
        // Each round idles 100 ms of looper time and sleeps 20 ms of real time. For example, 15000
        // gives at most 750 rounds, about 15 s of real time. The final assert fails the test if
        // done never held.
        for (int i = 0; i < realMillis / 20 && !done.getAsBoolean(); i++) {
            StartTest.idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The shown stand-in ad whose label starts with label, or null. */
    View adView(String label) {
        View text = find(game.getWindow().getDecorView(), label);
        // The label sits directly inside the ad view, so its parent is the ad.
        return text == null ? null : (View) text.getParent();
    }

    static View find(View view, String label) {
        // isShown is false for a view in a hidden or detached branch, so an ad that is hidden
        // rather than removed no longer matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(label) && view.isShown()) {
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
        // If the ad has no shown "Close" label, find returns null and the click throws. The idle
        // lets the close callbacks run.
        find(ad, "Close").performClick();
        StartTest.idle(100);
    }

    @Test
    public void rewardVideoLoadsAgainAfterItWasShownAndClosed() {
        // invokeSuspend is called directly with Unit to get the ad wrapper without launching a
        // coroutine.
        ads2.FullscreenAdWrapper ad = (ads2.FullscreenAdWrapper) new ads.task.RewardVideoAdCoroutine(RewardAdFactory.Companion.getInstance(),
                game, new com.obvavo.ads.core.conf.AdChannelGameDTO("reward_1", "reward_video_ad", 0, false, 1.0), null).invokeSuspend(kotlin.Unit.INSTANCE);
        ad.load();
        waitFor(ad.api::isReady);
        ad.api.show();
        waitFor(() -> adView("Reward video reward_1") != null);
        close(adView("Reward video reward_1"));
        // A shown and closed ad is no longer ready; a second load must make it ready again.
        assertFalse(ad.api.isReady());
        ad.load();
        waitFor(ad.api::isReady);
    }

    @Test
    public void nativeAdWithoutAnIconRendersWithNoIcon() {
        View[] drawn = {null};
        ad.session.NativeSession ad = new ad.session.NativeSession();
        // The reporter answers each call by the int in a[0]. One code hands over the drawn view,
        // one returns the title text, and the others return 0, false or null, which gives an ad
        // with no icon.
        ad.listener = new apk.util.PluginReporter((java.util.function.Function<Object[], Object>) a -> {
            switch ((Integer) a[0]) {
                case 167168907: drawn[0] = (View) a[1]; return null;
                case 1194951703: return "Ad no icon";
                case -390595350: return 0;
                case 1948496977: case -1622763427: return false;
                default: return null;
            }
        });
        // Rendered twice: the second render of the same session must also show the title and hide
        // the icon.
        for (int i = 0; i < 2; i++) {
            app.nativead.AdUtils.INSTANCE.renderNativeAd(game, ad);
            assertEquals("Ad no icon", ((TextView) drawn[0].findViewById(R.id.app_native_ad_title)).getText().toString());
            assertEquals(View.GONE, drawn[0].findViewById(R.id.app_native_ad_icon).getVisibility());
        }
    }

    @Test
    public void showsCancelledWhileTheirAdLoadsLetLaterShowsRun() {
        IntersAdFactory inters = IntersAdFactory.Companion.getInstance();
        RewardAdFactory reward = RewardAdFactory.Companion.getInstance();
        com.obvavo.ads.factory3.AdFactoryHub hub = com.obvavo.ads.factory3.AdFactoryHub.Companion.getInstance();
        // Placements no earlier test showed (so in no cooldown), and no run of an earlier test left going.
        inters.setAdList(java.util.List.of(new com.obvavo.ads.core.conf.AdChannelGameDTO("inters_c", "interstitial_ad", 0, false, 1.0)));
        reward.setAdList(java.util.List.of(new com.obvavo.ads.core.conf.AdChannelGameDTO("reward_c", "reward_video_ad", 0, false, 1.0)));
        hub.setAdList(java.util.List.of(new com.obvavo.ads.core.conf.AdChannelGameDTO("banner_c", "banner_ad", 0, false, 1.0)));
        kotlin.jvm.internal.Ref.ObjectRef<Object> pool = new kotlin.jvm.internal.Ref.ObjectRef<>();
        // The queues are built after setAdList, so they hold only the placements set above. The
        // interstitial queue goes inside an ObjectRef because intersShowCoroutine takes one.
        pool.element = inters.newQueue();
        norrelia.WeightedQueue<com.obvavo.ads.core.conf.AdChannelGameDTO> rewards = reward.newQueue(), banners = hub.newQueue();
        inters.isLoadingFlag().set(false);
        reward.isLoadingFlag().set(false);
        hub.isLoadingFlag().set(false);
        hub.loadedAds.clear();
        // Each of the three runs is cancelled while its own loading flag is set.
        cancelWhileLoading((s, c) -> new ads.task.BannerShowTask(hub, game, banners, new ads.task.BannerLoadCallback(null, null, null)).show(c),
                hub.isLoadingFlag()::get);
        cancelWhileLoading((s, c) -> ads.task.IntersShowCoroutineKt.intersShowCoroutine(inters, pool, null, null, game, null, c),
                inters.isLoadingFlag()::get);
        cancelWhileLoading((s, c) -> new ads.task.RewardAdLoader(reward, rewards, game, null).load(c), reward.isLoadingFlag()::get);
        // A loading flag left set would turn every later show of its kind away.
        waitFor(() -> !inters.isLoadingFlag().get() && !reward.isLoadingFlag().get() && !hub.isLoadingFlag().get());
    }

    /** Starts run on the main thread and cancels it once loading holds (as a closed scope would). */
    static void cancelWhileLoading(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,
            kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> run, BooleanSupplier loading) {
        // Launched in GlobalScope on the Main dispatcher, which runs on the main looper that
        // waitFor idles.
        kotlinx.coroutines.Job job = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, run);
        waitFor(loading);
        // Idling after cancel lets the cancellation and its cleanup run on the main looper.
        job.cancel(null);
        StartTest.idle(100);
    }
}

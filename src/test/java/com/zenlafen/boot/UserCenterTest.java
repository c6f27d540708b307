package com.zenlafen.boot;

import static com.zenlafen.boot.AdShowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;

import com.obvavo.core.net.ServerConf;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.UserCenterManager;
import com.obvavo.user.result.Result;
import com.obvavo.vivoAdapter.usercenter.VivoUserCenter;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Path;

import server.ConfigServer;

/**
 * Login, more games and exit through the game activity's channel; the user center was started by
 * the Application, the sign-in SDK stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    ActivityController<LynxActivity> controller;
    LynxActivity game;
    LynxSdkChannel channel;
    /**
     * Counts how many times login handed control back to the game; every test expects at most one.
     */
    final int[] continued = {0};
    final Runnable callDir = () -> {
        // A continuation run off the main looper fails the test here.
        assertEquals(Looper.getMainLooper(), Looper.myLooper());
        continued[0]++;
    };

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(LynxActivity.class).setup();
        game = controller.get();
        channel = game.channel;
    }

    @After
    public void reset() {
        controller.pause().stop().destroy();
        System.clearProperty("unionsdk.account");
        System.clearProperty("unionsdk.realname.age");
        VivoUserCenter.sGameControlConf = null;
    }

    @Test
    public void loginContinuesTheGame() {
        channel.login(false, callDir);
        // Waits up to 8000 ms for the single continuation.
        waitFor(() -> continued[0] == 1, 8000);
    }

    @Test
    public void loginIsSkippedWhenTheServerTurnsAccountsOff() throws Exception {
        Path data = Files.createTempDirectory("server");
        // The only file in this server's data: an answer with loginStatus 0, which the test
        // expects to turn login off.
        Path answer = data.resolve("motion/v1/app_pkg/get_addicted_switch.json");
        Files.createDirectories(answer.getParent());
        Files.writeString(answer, "{\"code\":0,\"data\":{\"loginStatus\":0,\"authStatus\":1}}");
        ConfigServer server = ConfigServer.start(0, data);
        ServerConf.baseUrl = server.baseUrl();
        // Initialises the user center again so it reads the switch from this server instead of
        // keeping the Application's earlier result.
        UserCenterManager.getInstance().initUserCenter(RuntimeEnvironment.getApplication());
        waitFor(VivoUserCenter::loginDisable);
        // The server stops once the switch is read, so the login below must continue without it.
        server.stop();
        channel.login(false, callDir);
        waitFor(() -> continued[0] == 1);
    }

    @Test
    public void failedLoginRetriesOrExits() {
        System.setProperty("unionsdk.account", "");
        channel.login(false, callDir);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // Set before tapping retry so that the second attempt succeeds.
        System.setProperty("unionsdk.account", "player");
        failed.findViewById(R.id.re_call).performClick();
        assertFalse(failed.isShowing());
        waitFor(() -> continued[0] == 1, 8000);

        System.setProperty("unionsdk.account", "");
        // Reset so that getLatestAlertDialog cannot return the first dialog while the test waits
        // for the second.
        ShadowAlertDialog.reset();
        channel.login(false, callDir);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit_game).performClick();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The exit path never continues the game, so the count is still the one from the retry.
        assertEquals(1, continued[0]);
    }

    @Test
    public void moreGamesOpensTheForumAndExitAsks() {
        channel.showMoreGame();
        waitFor(() -> VivoUnionSDK.lastJump == VivoConstants.JumpType.FORUM);
        channel.showExitGame();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button declines the exit, so the activity keeps running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StartTest.idle(100);
        assertFalse(game.isFinishing());
        channel.showExitGame();
        // Waits on isShowing because the declined dialog stays the latest one until the new dialog
        // is shown.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.idle(100);
        assertTrue(game.isFinishing());
    }

    @Test
    public void realNameInfoGivesTheVerifiedAge() {
        String[] got = {null};
        UserCenterListener listener = new UserCenterListener() {
            @Override
            public void onSuccess(int code, Result result) {
                got[0] = "ok " + result.getCode();
            }

            @Override
            public void onFailed(int code, Result result) {
                got[0] = "failed " + result.getCode();
            }
        };
        // Age 20 must reach onSuccess with code 20, and age -1 must reach onFailed with code -1,
        // so both branches of the listener are covered.
        System.setProperty("unionsdk.realname.age", "20");
        UserCenterManager.getInstance().doGetVerifiedInfo(game, listener);
        waitFor(() -> "ok 20".equals(got[0]));
        System.setProperty("unionsdk.realname.age", "-1");
        UserCenterManager.getInstance().doGetVerifiedInfo(game, listener);
        waitFor(() -> "failed -1".equals(got[0]));
    }
}

/*
 * Opens the privacy policy and the user agreement from the game's channel. For each, it checks the
 * web dialog's title and the URL its WebView loads. While the config server is up, the links it
 * serves are used. When the server address is set but the server is stopped, the bundled asset
 * pages load instead.
 */
package com.obvavo.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.obvavo.core.R;
import com.obvavo.core.net.ServerConf;
import com.zenlafen.boot.LynxActivity;
import com.zenlafen.boot.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads3.WebDialog;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    @Test
    public void pagesOpenAtTheServersLinks() throws Exception {
        ConfigServer server = ConfigServer.start();
        ServerConf.baseUrl = server.baseUrl();
        try {
            LynxActivity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
            game.channel.showPrivacyPolicy();
            assertPage("Privacy Policy", "https://www.example.com/agreement/privacy_policy.html");
            game.channel.showUserAgreement();
            assertPage("User Agreement", "https://www.example.com/agreement/user_agreement.html");
        } finally {
            server.stop();
        }
    }

    @Test
    public void pagesFallBackToTheBundledOnesWithoutTheServer() throws Exception {
        ConfigServer server = ConfigServer.start();
        ServerConf.baseUrl = server.baseUrl();
        // Stopped before the game starts, so baseUrl points where nothing answers and every link
        // request fails.
        server.stop();
        LynxActivity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        game.channel.showPrivacyPolicy();
        assertPage("Privacy Policy", "file:///android_asset/privacy_policy.html");
        game.channel.showUserAgreement();
        assertPage("User Agreement", "file:///android_asset/user_agreement.html");
    }

    static void assertPage(String title, String url) throws Exception {
        StartTest.idle(0);
        WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
        // The URL arrives later, so this polls up to 100 times, with a 20 ms sleep and a
        // StartTest.idle(10) each round, before asserting.
        for (int i = 0; i < 100 && shadowOf(dialog.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            StartTest.idle(10);
        }
        assertEquals(title, ((TextView) dialog.findViewById(R.id.web_title)).getText().toString());
        assertEquals(url, shadowOf(dialog.webView).getLastLoadedUrl());
        // Closing each dialog here lets the next call find its own dialog as the latest.
        dialog.findViewById(R.id.web_close).performClick();
        assertFalse(dialog.isShowing());
    }
}

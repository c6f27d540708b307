package com.obvavo.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.obvavo.core.R;
import com.zenlafen.boot.LynxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads3.WebDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    @Test
    public void channelOpensBothPagesOnTheGameActivity() throws Exception {
        LynxActivity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        String[][] pages = {{"Privacy Policy", "file:///android_asset/privacy_policy.html"},
                {"User Agreement", "file:///android_asset/user_agreement.html"}};
        for (String[] page : pages) {
            if (page == pages[0]) game.channel.showPrivacyPolicy(); else game.channel.showUserAgreement();
            shadowOf(Looper.getMainLooper()).idle();
            WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
            assertEquals(page[0], ((TextView) dialog.findViewById(R.id.web_title)).getText().toString());
            assertEquals(page[1], shadowOf(dialog.webView).getLastLoadedUrl());
            dialog.findViewById(R.id.web_close).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}

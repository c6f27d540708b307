/*
 * Exercises the agreement gate activity. When the agree file is already in its files folder, the
 * gate hides its content and opens LynxActivity once delayTime has passed. Without that file,
 * declining brings up a recall dialog that can return to the gate. Declining again and choosing
 * exit finishes the gate and deletes the cached file, without agreeing or starting the game.
 */
package com.obvavo.core.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.obvavo.core.R;
import com.zenlafen.boot.LynxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AgreementGateTest {

    @Test
    public void returningPlayerGoesStraightToTheGame() throws Exception {
        // Built without any lifecycle step, only to reach the files folder and agreeFileName
        // before the real gate is created.
        AgreementAuthActivity first = Robolectric.buildActivity(AgreementAuthActivity.class).get();
        new File(first.getFilesDir(), first.agreeFileName).createNewFile();
        AgreementAuthActivity gate = Robolectric.buildActivity(AgreementAuthActivity.class).setup().get();
        assertEquals(View.INVISIBLE, gate.findViewById(R.id.view_content).getVisibility());
        // Advances the main looper's clock by exactly delayTime so the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(gate.delayTime));
        assertEquals(LynxActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineAsksAgainThenExitsWithoutAgreeing() throws Exception {
        AgreementAuthActivity gate = Robolectric.buildActivity(AgreementAuthActivity.class).setup().get();
        // A file is placed under cacheFileName so the test can see the exit path remove it.
        File pending = new File(gate.getCacheDir(), gate.cacheFileName);
        assertTrue(pending.createNewFile());

        gate.findViewById(R.id.btn_disagree).performClick();
        Dialog recall = ShadowDialog.getLatestDialog();
        recall.findViewById(R.id.btn1).performClick();
        assertFalse(recall.isShowing());
        assertFalse(gate.isFinishing());

        gate.findViewById(R.id.btn_disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv3).performClick();
        assertTrue(gate.isFinishing());
        assertFalse(pending.exists());
        assertFalse(new File(gate.getFilesDir(), gate.agreeFileName).exists());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }
}

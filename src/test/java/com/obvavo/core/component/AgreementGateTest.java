package com.obvavo.core.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.obvavo.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AgreementGateTest {

    @Test
    public void declineAsksAgainThenExitsWithoutAgreeing() throws Exception {
        AgreementAuthActivity gate = Robolectric.buildActivity(AgreementAuthActivity.class).setup().get();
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

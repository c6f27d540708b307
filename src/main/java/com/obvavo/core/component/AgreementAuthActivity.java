/*
 * Launch screen that gates the game behind the privacy agreement. onCreate hands the agree file
 * and the content view to AgreementCallback. It then binds the privacy policy, user agreement,
 * disagree and agree views to AgreementClickListener with modes 0 to 3. proceed opens LynxActivity
 * and finishes this screen, so Back from the game does not return to it.
 */
package com.obvavo.core.component;

import android.content.Intent;
import android.os.Bundle;

import com.obvavo.core.R;
import com.zenlafen.boot.LynxActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import agreement.AgreementCallback;
import agreement.AgreementClickListener;
import agreement.BaseActivity;

/**
 * Launcher: the privacy agreement gate in front of the game.
 */
public class AgreementAuthActivity extends BaseActivity {
    public static int flags;

    public final AtomicBoolean agreed = new AtomicBoolean(false);
    public final long delayTime = 1000L;
    /** Created in filesDir once the user agrees. */
    public final String agreeFileName = "obvavo_agreement_accepted";
    /** Deleted from cacheDir on agree and on leaving. */
    public final String cacheFileName = "obvavo_agreement_pending";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_agreement_auth);
        // No ad-control flag is known at start (null): the gate shows the agreement until the
        // agree file exists, then proceeds after delayTime.
        new AgreementCallback(this, new File(getFilesDir(), agreeFileName), findViewById(R.id.view_content)).call(null);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new AgreementClickListener(this, 0));
        findViewById(R.id.tv_user_agreement).setOnClickListener(new AgreementClickListener(this, 1));
        findViewById(R.id.btn_disagree).setOnClickListener(new AgreementClickListener(this, 2));
        findViewById(R.id.btn_agree).setOnClickListener(new AgreementClickListener(this, 3));
    }

    public void proceed() {
        startActivity(new Intent(this, LynxActivity.class));
        finish();
    }
}

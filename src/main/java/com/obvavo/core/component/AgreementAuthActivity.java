package com.obvavo.core.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvavo.core.R;
import com.zenlafen.boot.LynxActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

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
        setContentView(R.layout.activity_agreement_auth);
        if (new File(getFilesDir(), agreeFileName).exists()) {
            proceed();
        } else {
            findViewById(R.id.view_content).setVisibility(View.VISIBLE);
        }
    }

    public void proceed() {
        startActivity(new Intent(this, LynxActivity.class));
        finish();
    }
}

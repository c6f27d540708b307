package com.zenlafen.boot;

import android.os.Bundle;

import com.obvavo.core.component.GameCoreActivity;

/**
 * The game activity.
 */
public class LynxActivity extends GameCoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lynx);
    }
}

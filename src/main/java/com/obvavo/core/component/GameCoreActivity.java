package com.obvavo.core.component;

import android.os.Bundle;
import android.view.View;

import agreement.BaseActivity;
import app.dialog.NetworkMonitor;

/**
 * Base of the game activity: shows the logo/age page over the game and watches the network.
 */
public class GameCoreActivity extends BaseActivity {
    /** The inflated obvavo_game_logo_content stub. */
    public View obvavoLogoPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        monitor.activity = this;
        monitor.startChecking();
    }
}

package com.obvavo.core.component;

import android.view.View;

import agreement.BaseActivity;

/**
 * Base of the game activity: shows the logo/age page over the game.
 */
public class GameCoreActivity extends BaseActivity {
    /** The inflated obvavo_game_logo_content stub. */
    public View obvavoLogoPage;
}

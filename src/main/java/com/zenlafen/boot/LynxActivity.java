/*
 * Builds the game screen and its LynxSdkChannel in onCreate, then starts the login, whose callback
 * hides the loading view.
 */
package com.zenlafen.boot;

import android.os.Bundle;

import com.obvavo.core.component.GameCoreActivity;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

/**
 * The game activity: runs the game over its channel.
 */
public class LynxActivity extends GameCoreActivity {

    public LynxSdkChannel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById below returns null.
        setContentView(R.layout.activity_lynx);
        channel = new LynxSdkChannel();
        channel.game_laodingView = findViewById(R.id.game_loading_view);
        // The loading view is handed to the channel before init, and init runs before initPtFlag
        // and login.
        channel.init(this);
        channel.initPtFlag();
        // Once the player is in, the game has loaded and uncovers itself.
        channel.login(false, () -> channel.hideAndroidLoading());
    }

    /** The game's reward-ad result, when this activity was handed out as the RewardAdCall. */
    public static void onRewardAdResult(LynxActivity activity, boolean value) {
        com.zenlafen.boot.utils.Logger.d("onRewardAdResult " + value);
    }
}

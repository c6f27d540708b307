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

    /** The game's reward-ad result, when this activity was handed out as the RewardAdCall. */
    public static void onRewardAdResult(LynxActivity activity, boolean value) {
        com.zenlafen.boot.utils.Logger.d("onRewardAdResult " + value);
    }
}

package com.zenlafen.boot.sdk.channel;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenlafen.boot.LynxActivity;
import com.zenlafen.boot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingCoverTest {

    @Test
    public void hideAndroidLoadingUncoversTheGame() {
        LynxActivity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_loading_view).getVisibility());
        game.channel.hideAndroidLoading();
        assertEquals(View.INVISIBLE, game.findViewById(R.id.game_loading_view).getVisibility());
    }
}

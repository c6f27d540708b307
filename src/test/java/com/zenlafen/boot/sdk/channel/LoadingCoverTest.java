/*
 * Opens the game activity and checks that its loading cover starts visible with an endlessly
 * repeating spinner whose dots have already turned, and that the channel's hideAndroidLoading
 * makes the cover invisible.
 */
package com.zenlafen.boot.sdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.view.View;

import com.zenlafen.boot.LynxActivity;
import com.zenlafen.boot.R;
import com.zlrab.view.loading.BallZoomLoadView;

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
        // The spinner's dots turn (Robolectric plays an endless animator twice, then ends it).
        BallZoomLoadView spinner = game.findViewById(R.id.ball_zoom_load_view);
        assertEquals(ValueAnimator.INFINITE, shadowOf(spinner.valueAnimator).getActualRepeatCount());
        // A non-zero rotation on the first dot layer shows that the animator has already played
        // frames; the delta of 0 makes the comparison exact.
        assertNotEquals(0f, spinner.getMLayersSet().first().rotation, 0f);
        game.channel.hideAndroidLoading();
        assertEquals(View.INVISIBLE, game.findViewById(R.id.game_loading_view).getVisibility());
    }
}

/*
 * Starts the game with no active network and waits for the network monitor to put its overlay,
 * with a continue button, on the game. While offline, continue keeps the overlay up and shows a
 * toast. Once a network is back, continue removes the overlay and clears the monitor's dialogShown
 * flag.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.obvavo.core.R;
import com.zenlafen.boot.LynxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkOverlayTest {

    @Test
    public void overlayShowsWhileOfflineAndContinueRechecks() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The monitor is a static singleton; clearing it makes the game create a new one that
        // starts from this offline state.
        NetworkMonitor.instance = null;
        LynxActivity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        // The monitor's first check runs on its own timer after 1 s.
        for (int i = 0; i < 500 && game.findViewById(R.id.btn_continue) == null; i++) {
            // Up to 500 rounds of 20 ms, about 10 s; idling the main looper each round runs
            // whatever the monitor's timer has posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(game.findViewById(R.id.btn_continue));

        game.findViewById(R.id.btn_continue).performClick();
        assertEquals("网络异常，确保网络状态连接上才可以继续游戏", ShadowToast.getTextOfLatestToast());
        assertNotNull(game.findViewById(R.id.btn_continue));

        shadowOf(cm).setActiveNetworkInfo(online);
        game.findViewById(R.id.btn_continue).performClick();
        assertNull(game.findViewById(R.id.btn_continue));
        assertFalse(NetworkMonitor.getInstance().dialogShown);
    }
}

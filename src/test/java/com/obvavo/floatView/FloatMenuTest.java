/*
 * Drives the floating menu ball inside a Robolectric game activity. A tap opens its menu, and each
 * item's click must close the menu and start that item's action: a web dialog, a feedback dialog
 * or a forum jump through VivoUnionSDK. A ball dragged and dropped must snap to the nearer side
 * edge, then dim and half hide. The helpers find the ball with a depth-first walk of the view tree
 * and build a tap from a down/up pair. The last test feeds a message straight to FloatMenuHandler
 * and checks that the subscriber registered in MessengerUtils gets the bundle.
 */
package com.obvavo.floatView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obvavo.ads.ObvavoAds;

import com.obvavo.core.R;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zenlafen.boot.LynxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import ads3.WebDialog;
import app.dialog.FeedbackDialog;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    @Test
    public void ballOpensMenuAndEachItemDoesItsJob() throws Exception {
        LynxActivity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        // lastJump is static, so it is reset here; the wait at the end then sees only a jump made
        // during this test.
        VivoUnionSDK.lastJump = null;
        game.channel.showFloatMenuView();
        FloatMenuView ball = find(game.getWindow().getDecorView());
        int[] items = {R.id.float_menu_privacy, R.id.float_menu_agreement, R.id.float_menu_more, R.id.float_menu_feedback};
        // The ball is tapped again before every item because each click closes the menu, and the
        // item views exist only while the menu is open.
        for (int item : items) {
            tap(ball);
            game.findViewById(item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull("menu closes", game.findViewById(item));
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // There are four items but only three dialogs, in the order privacy, agreement, feedback.
        // The third item shows no dialog, and the forum jump checked below is the only other
        // effect asserted.
        assertEquals(3, shown.size());
        assertTrue(shown.get(0) instanceof WebDialog);
        assertTrue(shown.get(1) instanceof WebDialog);
        assertTrue(shown.get(2) instanceof FeedbackDialog);
        // The jump arrives asynchronously. The loop runs at most 100 rounds of a 20 ms real sleep
        // plus 100 ms of main-looper time, so about 2 s in real time, and stops as soon as
        // lastJump is set.
        for (int i = 0; i < 100 && VivoUnionSDK.lastJump == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(VivoConstants.JumpType.FORUM, VivoUnionSDK.lastJump);
        // After all four menu actions the ball is still attached to the window.
        assertNotNull(ball.getParent());
    }

    @Test
    public void droppedBallSettlesOnNearerEdgeThenDims() throws Exception {
        LynxActivity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        ObvavoAds ads = ObvavoAds.Companion.getInstance();
        ads.createFloatMenuView(game);
        ads.setFirstShowTime(100);
        ads.showFloatMenuView();
        shadowOf(Looper.getMainLooper()).idle();
        FloatMenuView ball = find(game.getWindow().getDecorView());
        View parent = (View) ball.getParent();
        long t = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The finger moves to 70% of the parent width, which is past the middle, so the right edge
        // is nearer on release. For example, a parent 480 px wide gives x = 336.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, parent.getWidth() * 0.7f, 5, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, parent.getWidth() * 0.7f, 5, 0));
        assertTrue(ball.alignRight);
        // Right after release the ball sits flush against the right edge: x = parent width − ball
        // width.
        assertEquals(parent.getWidth() - ball.getWidth(), ball.getX(), 0.5f);
        // After 400 ms of real time and an idle looper, the ball is dimmed to image alpha 177. It
        // has also moved so that half of it hangs past the edge: x = parent width − ball width /
        // 2.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(177, ball.imageView.getImageAlpha());
        assertEquals(parent.getWidth() - ball.getWidth() / 2f, ball.getX(), 0.5f);
    }

    /**
     * Depth-first search that returns the first FloatMenuView in the tree, or null if there is
     * none.
     */
    static FloatMenuView find(View view) {
        if (view instanceof FloatMenuView) return (FloatMenuView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            FloatMenuView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Down and up at the same point 50 ms apart with no move in between; the first test relies on
     * this opening the menu.
     */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void messengerServiceHandsASentBundleToItsSubscriber() {
        // A one-slot array so the lambda can store the bundle it receives.
        android.os.Bundle[] got = {null};
        com.blankj.utilcode.util.MessengerUtils.subscribers.put("game", (java.util.function.Consumer<android.os.Bundle>) b -> got[0] = b);
        android.os.Message message = android.os.Message.obtain(null, 2);
        // The MESSENGER_UTILS string names the "game" key registered above. handleMessage is
        // called directly, so no service binding is involved.
        message.getData().putString("MESSENGER_UTILS", "game");
        new app.floatmenu.FloatMenuHandler(new com.blankj.utilcode.util.MessengerUtils.ServerService(), 2).handleMessage(message);
        assertEquals("game", got[0].getString("MESSENGER_UTILS"));
    }
}

/*
 * Opens the feedback dialog over a real game activity and presses submit twice. With the text
 * field empty, the dialog stays open and a toast asks for content. Once text is entered, the
 * dialog closes and a success toast appears.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obvavo.core.R;
import com.zenlafen.boot.LynxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void submitNeedsText() {
        LynxActivity game = Robolectric.buildActivity(LynxActivity.class).setup().get();
        FeedbackDialog dialog = new FeedbackDialog(game);
        dialog.show();
        dialog.findViewById(R.id.btn_feedback_submit).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("请输入意见内容，再提交", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("Level 3 is too hard");
        // Any non-empty text is enough to let this second press through.
        dialog.findViewById(R.id.btn_feedback_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}

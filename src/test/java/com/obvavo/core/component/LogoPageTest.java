package com.obvavo.core.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavo.core.R;
import com.zenlafen.boot.LynxActivity;
import com.zenlafen.boot.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogoPageTest {

    @Test
    public void logoPageShowsTheConfiguredGameThenFadesAway() {
        // Only create() runs here, so the page is checked before the activity is started.
        ActivityController<LynxActivity> controller = Robolectric.buildActivity(LynxActivity.class).create();
        LynxActivity game = controller.get();
        StartTest.idle(0);
        View page = game.obvavoLogoPage;
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("Demo Game", ((TextView) page.findViewById(R.id.game_title)).getText().toString());
        assertEquals("软件名称：《Demo Game》 著作权人：Demo Studio 著作权登记号：2024SR0000001",
                ((TextView) game.findViewById(R.id.copyright_info)).getText().toString());
        ImageView age = page.findViewById(R.id.age_appropriate_tips);
        // The drawable is identified by the resource it was made from, read through Robolectric's
        // shadow.
        assertEquals(R.mipmap.age_12, shadowOf(age.getDrawable()).getCreatedFromResId());
        controller.start().resume().visible();
        StartTest.idle(1100);
        assertEquals(View.GONE, page.getVisibility());
    }
}

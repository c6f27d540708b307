/*
 * Checks that events sent through the game channel reach the analytics event list in call order,
 * after the game activity's page resume. A one-argument event is recorded with a null value, and
 * an attribute map is passed through unchanged.
 */
package com.obvavo.core.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;
import com.zenlafen.boot.LynxActivity;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    @Test
    public void gameEventsAndPagesReachAnalytics() {
        // EVENTS is static and lives for the whole test process, so entries left by earlier tests
        // would shift the positions read from the end below.
        MobclickAgent.EVENTS.clear();
        Robolectric.buildActivity(LynxActivity.class).setup();
        LynxSdkChannel channel = new LynxSdkChannel();
        channel.onEvent("level_start");
        channel.onEvent("level_end", "3");
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("stage", 7);
        attrs.put("mode", "hard");
        channel.onEventObject("score", attrs);

        // The ad SDK the game's login started reports on its own; only the game's events count here.
        MobclickAgent.EVENTS.removeIf(e -> "ad_action_report".equals(e[0]));
        // Positions are counted from the end, so entries added earlier during setup don't matter.
        // For example, with n = 10 the checks read indexes 6 to 9, and the score event is last.
        int n = MobclickAgent.EVENTS.size();
        assertArrayEquals(new Object[]{"page_resume", LynxActivity.class.getName()}, MobclickAgent.EVENTS.get(n - 4));
        assertArrayEquals(new Object[]{"level_start", null}, MobclickAgent.EVENTS.get(n - 3));
        assertArrayEquals(new Object[]{"level_end", "3"}, MobclickAgent.EVENTS.get(n - 2));
        assertEquals("score", MobclickAgent.EVENTS.get(n - 1)[0]);
        assertEquals(attrs, MobclickAgent.EVENTS.get(n - 1)[1]);
    }
}

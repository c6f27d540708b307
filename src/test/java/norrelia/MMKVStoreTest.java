/*
 * Checks that values put through one MMKVStore handle read back through findInstance and through
 * the stats helpers. It also checks that opening a name for the first time takes over a
 * SharedPreferences file of that name and leaves that file empty.
 */
package norrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMKVStoreTest {
    @Test
    public void obvavoConfStoreKeepsValues() {
        MMKVStore store = MMKVStore.getInstance(RuntimeEnvironment.getApplication(), "obvavoConf");
        store.putInt(3, "k_p_b_a_s_c");
        store.putLong("f_i_t_k", 42L);
        store.putString("all_infos", "{\"actived\":1}");
        // getInt takes the default first and the key second, so the default of 1 shows that the
        // stored 3 is what comes back.
        assertEquals(3, MMKVStore.findInstance("obvavoConf").getInt(1, "k_p_b_a_s_c"));
        assertEquals(42L, AppStatsUtil.getInstallTime());
        assertEquals("{\"actived\":1}", store.getString("all_infos"));
        // Consecutive calls give 1 and then 2, so the count is kept between calls.
        assertEquals(1, AdStatsUtil.getVideoCount());
        assertEquals(2, AdStatsUtil.getVideoCount());
    }

    @Test
    public void firstOpenTakesOverSharedPreferencesOfTheSameName() {
        Application app = RuntimeEnvironment.getApplication();
        Set<String> events = new LinkedHashSet<>();
        events.add("show");
        app.getSharedPreferences("old", Context.MODE_PRIVATE).edit().putInt("n", 7).putStringSet("escalated_events", events).commit();
        MMKVStore store = MMKVStore.getInstance(app, "old");
        assertEquals(7, store.getInt(0, "n"));
        assertEquals(events, store.getSet(new LinkedHashSet()));
        assertTrue(app.getSharedPreferences("old", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}

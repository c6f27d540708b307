/*
 * Draws 14 times from weights a=5, b=1 and c=1 and expects a smooth weighted round-robin order
 * that repeats every 7 draws, the total weight.
 */
package norrelia;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeightedPoolTest {
    @Test
    public void drawFollowsSmoothWeightedRoundRobin() {
        ArrayList<WeightedEntry<String>> entries = new ArrayList<>();
        entries.add(new WeightedEntry<>("a", 5));
        entries.add(new WeightedEntry<>("b", 1));
        entries.add(new WeightedEntry<>("c", 1));
        WeightedPool<String> pool = new WeightedPool<>(entries);
        StringBuilder picks = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            picks.append(pool.draw());
        }
        // Each draw adds each entry's weight to its running score, picks the highest score (the
        // first one on ties) and takes 7 from it. The third draw has a=1, b=3, c=3 and picks b;
        // after seven draws all scores are back to 0.
        assertEquals("aabacaaaabacaa", picks.toString());
    }
}

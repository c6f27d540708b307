/*
 * Keeps app-wide counters in one MMKVStore instance: it reads the install time and keeps a visit
 * count that restarts on each new calendar day.
 */
package norrelia;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class AppStatsUtil {
    /**
     * Visits are compared as yyyy-MM-dd strings formatted in the device's default time zone.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * When no install time is stored, returns the current time without storing it.
     */
    public static long getInstallTime() {
        return MMKVStore.findInstance("obvavoConf").getLong("f_i_t_k", System.currentTimeMillis());
    }

    public static int getDailyVisitCount() {
        SimpleDateFormat dateFormat = DATE_FORMAT;

        // A missing stored time reads as 0 and formats as the epoch day, so the very first call
        // also takes the reset branch.
        long prevVisitTime = MMKVStore.findInstance("obvavoConf").getLong("s_p_v_d_k", 0L);
        String prevVisitDate = dateFormat.format(Long.valueOf(prevVisitTime));

        long t = System.currentTimeMillis();
        String currentDate = dateFormat.format(Long.valueOf(t));

        // 跨天后重置当日计数
        if (!TextUtils.equals(prevVisitDate, currentDate)) {
            MMKVStore.findInstance("obvavoConf").putLong("s_p_v_d_k", System.currentTimeMillis());
            MMKVStore.findInstance("obvavoConf").putInt(0, "s_p_v_c_k");
        }

        // After a reset the count reads 0, so the first call of a day returns 1 and later calls
        // that day return 2, 3 and so on; the stored time changes only on a new day.
        int count = MMKVStore.findInstance("obvavoConf").getInt(0, "s_p_v_c_k");
        int newCount = count + 1;

        MMKVStore.findInstance("obvavoConf").putInt(newCount, "s_p_v_c_k");
        return newCount;
    }
}

/*
 * Returns the video count straight from AppStatsUtil.getDailyVisitCount, without counting anything
 * itself.
 */
package norrelia;

/**
 * Reward-video statistics: the videos watched today, counted by AppStatsUtil's daily counter.
 */
public final class AdStatsUtil {
    public static int getVideoCount() {
        return AppStatsUtil.getDailyVisitCount();
    }
}

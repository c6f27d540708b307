/*
 * Static wrappers around framework calls: a one-millisecond Duration, the sign of a Duration,
 * JobScheduler work items, and TextView auto-sizing with sizes given in pixels. Each method
 * forwards its arguments directly, with no checks of its own.
 */
package app.compat3;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;


import java.time.Duration;
import java.time.temporal.ChronoUnit;

public abstract class ApiCompat {
    public static Duration getMillisDuration() {
        // ChronoUnit.MILLIS has a fixed duration of exactly one millisecond.
        return ChronoUnit.MILLIS.getDuration();
    }

    public static int sign(Duration duration) {
        // Duration.compareTo gives a negative, zero or positive int that need not be exactly -1 or
        // 1, so callers should test the sign only.
        return duration.compareTo(Duration.ZERO);
    }

    public static JobWorkItem newWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void enqueueWork(final JobScheduler jobScheduler, final JobInfo jobInfo, final JobWorkItem jobWorkItem) {
        // The work item is queued for the given job through JobScheduler.enqueue; newWorkItem
        // wraps the Intent that carries it.
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    /**
     * All three sizes are in pixels.
     */
    public static void setUniformAutoSize(final TextView textView, final int minSize, final int maxSize, final int granularity) {
        // Sizes from minSize to maxSize are tried in steps of granularity.
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, granularity, TypedValue.COMPLEX_UNIT_PX);
    }

    /**
     * The preset sizes are in pixels too.
     */
    public static void setAutoSizePresets(final TextView textView, final int[] array) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(array, TypedValue.COMPLEX_UNIT_PX);
    }

}

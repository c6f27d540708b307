/*
 * Per-activity record kept by ActivityTracker: whether it is resumed, plus the actions waiting for
 * its next resume.
 */
package norrelia;

import java.util.ArrayList;

public final class ActivityState {
    public boolean active;
    public ArrayList pending;
}

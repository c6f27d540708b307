/*
 * Runnable that hands a pass over a range of an ad list to ObvavoAds. The activity, list, range
 * and routine choice are all captured at construction, so the task can be posted and run later.
 */
package ads2;

import android.app.Activity;

import com.obvavo.ads.ObvavoAds;

import java.util.ArrayList;

public final class AdShowTask implements Runnable {

    /**
     * Chooses the ObvavoAds routine: 0 runs runAdListTask, and any other value, such as 1 or -1,
     * runs runAlternateAdListTask.
     */
    public final int action;
    public final Activity activity;
    /**
     * The reference is stored, not the contents, so changes made to the list before run are seen
     * by the task.
     */
    public final ArrayList adList;
    public final int startIndex;
    public final int endIndex;

    public AdShowTask(Activity activity, ArrayList adList, int startIndex, int endIndex, int action) {
        this.action = action;
        this.activity = activity;
        this.adList = adList;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        switch(action) {
            case 0:
                ObvavoAds.runAdListTask(activity, adList, startIndex, endIndex);
                break;
            default:
                ObvavoAds.runAlternateAdListTask(activity, adList, startIndex, endIndex);
                break;
        }
    }

}

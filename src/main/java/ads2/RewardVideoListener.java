/*
 * Listener for both the reward callback and the reward-result callback, used to keep reward videos
 * cycling. Whether playback failed or finished, with or without a reward, it asks ObvavoAds to
 * auto-show the next reward video for the stored activity.
 */
package ads2;

import android.app.Activity;

import ads.task.RewardListener;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.ads.manager.RewardResultListener;

public final class RewardVideoListener implements RewardListener, RewardResultListener {

    public final ObvavoAds ads;
    public final Activity activity;

    public RewardVideoListener(ObvavoAds ads, Activity  activity) {
        this.ads = ads;
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        this.ads.autoShowRewardVideoAd(activity);
    }

    @Override
    public void onReward(boolean rewarded) {
        this.ads.autoShowRewardVideoAd(activity);
    }
}

/*
 * Adds two events to the ad callbacks: one when an ad is shown and one when it is closed.
 */
package ad.listener;

import ads2.Ad;

public interface AdDisplayListener extends AdListener {

    /*
        广告关闭
     */
    void onDismissed(Ad ad);

    /*
        广告显示
     */
    void onDisplayed(Ad ad);

}

package ad.listener;

import ads2.Ad;
import ad.core.AdError2;

/*
	广告事件统一回调方法
 */
public interface AdListener {

    /*
        广告被点击
     */
    void onAdClicked(Ad ad);

    /*
        广告请求成功
     */
    void onAdLoaded(Ad ad);

    /*
        广告请求失败
     */
    void onError(Ad ad, AdError2 error);

}

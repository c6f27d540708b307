package interstitial;

import app.ads2.BaseAdController;

import android.app.Activity;

import ad.api.SplashAdApi;

import com.obvavo.core.tool.MapWrapper;

import ads2.Ad;
import ads2.AdEventConfig;

import app.view.StateHolderA;

import agreement.RunnableTask;

/**
 * 插屏广告实现类
 */
public final class InterstitialAd extends BaseAdController implements SplashAdApi {
    /**
     * 构造方法，创建插屏广告对象
     * @param activity 当前活动对象
     * @param config 广告ID等初始化配置
     * @param ad 广告控件
     * @param adHandler 广告设置
     */
    public InterstitialAd(Activity activity, MapWrapper config, Ad ad, AdEventConfig adHandler) {
        super(activity, config, ad, adHandler);
    }

    /**
     * 若当前未在加载，则在 UI 线程上运行加载任务（RunnableTask 2），加载后即展示
     */
    @Override
    public final void showSplash() {
        // Nothing is shown while a load is still running.
        if (!loaded.get()) {
            RunnableTask task = new RunnableTask(this, 2);
            // The load task runs on the UI thread of the bound activity.
            activity.runOnUiThread(task);
        }
    }

    /**
     * 获取插屏广告设置
     * @return 返回插屏广告设置
     */
    @Override
    public final StateHolderA getSplashState() {
        return (StateHolderA) listener;
    }

}

package app.adcallback;

import adapter.ListenerBridge;
import adapter.PositionIdStore;

import app.ads2.BaseAdController;

import norrelia.OptionalBox;

import android.app.Activity;

import ad.api.RewardVideoAdApi;

import com.obvavo.ads.AdType;
import com.obvavo.ads.adTools.conf.PlacementInfo;
import com.obvavo.core.tool.MapWrapper;

import core.RewardAdController;

import executor.AdExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import manager.AdManager;

import provider.CoreConfigProvider;

import ad.report.AdReporter;

import session.AdRequest;
import session.AdSession;
import ad.session.AdSessionBase;
import session.LoadTask;

import settings.RewardVideoSettings;

/**
 * 激励视频广告实现类
 */
public final class RewardVideoAd extends BaseAdController implements RewardVideoAdApi {

    /** 原子变量布尔型 */
    public final AtomicBoolean rewarded = new AtomicBoolean(false);

    /**
     * 构造方法，创建激励视频广告对象
     * @param activity 当前活动对象
     * @param mw 广告ID等初始化配置
     * @param adHandler 外层的激励视频广告对象
     */
    public RewardVideoAd(Activity activity, MapWrapper mw, RewardAdController adHandler) {
        // Every instance gets its own new RewardVideoSettings. RewardAdListener reads listenerBox
        // from it.
        super(activity, mw, adHandler, new RewardVideoSettings());
    }

    /**
     * 获取激励视频广告设置
     * @return 返回激励视频广告设置
     */
    @Override
    public final RewardVideoSettings getSettings() {
        return (RewardVideoSettings) settings;
    }

    /**
     * 显示激励视频广告，活动已销毁或正在结束时不显示
     */
    @Override
    public final void show() {
        Activity activity = this.activity;
        OptionalBox sessionBox = this.sessionBox;
        OptionalBox box;
        // An empty session box, or an activity that is destroyed or finishing, leaves box empty
        // and nothing is shown.
        if (!sessionBox.isPresent()) {
            box = OptionalBox.empty();
        } else {
            AdSession session = (AdSession) sessionBox.value;
            box = OptionalBox.of(activity.isDestroyed() || activity.isFinishing() ? null : session);
        }
        Object value = box.value;
        if (value != null) {
            AdSessionBase adSession = (AdSession) value;
            AdManager manager = CoreConfigProvider.getCoreConfig();
            // adMj defaults to false when the option is absent.
            manager.applyEngagement(adSession, params.opt("adMj", Boolean.FALSE).booleanValue(), AdType.REWARD_VIDEO_AD);
            RewardAdListener adListener = new RewardAdListener(this);
            // The activity is bound to the session holder before show.
            adSession.holder.bindActivity(activity);
            adSession.show(new ListenerBridge(adListener, 16));
        }
    }

    /**
     * 加载激励视频广告
     */
    @Override
    public final void load() {
        AtomicBoolean loading = this.loading;
        // While a load is in flight, repeated calls do nothing. loading is cleared only by the
        // failure callbacks.
        if (!loading.get()) {
            RewardAdListener listener = new RewardAdListener(this);
            OptionalBox callbackBox = this.callbackBox;
            callbackBox.value = listener;
            Object value = callbackBox.value;
            if (value != null) {
                loading.set(true);
                PlacementInfo info = CoreConfigProvider.getCoreConfig().getPlacementInfo(getPlacementId());
                // A fresh reporter is created for each load. Every later callback for this ad
                // reports through it.
                reporter = new AdReporter(false, info);
                String positionId = PositionIdStore.getInstance().getPositionId(getPlacementId());
                RewardAdListener adListener = new RewardAdListener(this);
                AdRequest request = new AdRequest(positionId);
                ListenerBridge bridge = new ListenerBridge(adListener, 9);
                AdExecutor.execute(new LoadTask(bridge, 1654979410, request));
            }
        }
    }

}

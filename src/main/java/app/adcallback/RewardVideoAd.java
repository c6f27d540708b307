/*
 * Drives one rewarded video. load() requests an ad, and show() binds a loaded session to the
 * activity. RewardAdListener instances feed results back into the fields this class shares with
 * them. The loaded flag blocks overlapping loads, adHolder keeps the session set on load success,
 * and rewarded tracks on-screen state. load() must run before the listener's callbacks fire,
 * because it creates the AdReporter in loader that most of them call.
 */
package app.adcallback;

import app.ads2.BaseAdController;

import norrelia.OptionalBox;

import android.app.Activity;

import ad.api.RewardVideoAdApi;

import com.obvavo.ads.AdType;
import com.obvavo.ads.adTools.conf.PlacementInfo;
import com.obvavo.core.tool.MapWrapper;

import ads2.FullscreenAdWrapper;

import dispatch.EventDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

import ads3.AdManager;


import ad.report.AdReporter;

import ad.session.ForwardingRewardCallback;
import ad.session.InterstitialSession;
import ad.session.AdSessionBase;
import ad.session.ReportingHandler;

import apk.util.PluginReporter;

import app.view.StateHolderA;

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
    public RewardVideoAd(Activity activity, MapWrapper mw, FullscreenAdWrapper adHandler) {
        // Every instance gets its own new StateHolderA. RewardAdListener reads its state box.
        super(activity, mw, adHandler, new StateHolderA());
    }

    /**
     * 获取激励视频广告设置
     * @return 返回激励视频广告设置
     */
    @Override
    public final StateHolderA getRewardVideoState() {
        // The listener field holds the StateHolderA passed by the constructor.
        return (StateHolderA) listener;
    }

    /**
     * Ready while a loaded session waits to be shown, as the network tells.
     */
    @Override
    public final boolean isReady() {
        // The isPresent check runs first, so the cast and the network isReady call never run on an
        // empty box.
        return adHolder.isPresent() && ((AdSessionBase) adHolder.value).isReady();
    }

    /**
     * On screen from the shown event until close or destroy.
     */
    @Override
    public final boolean isValid() {
        return rewarded.get();
    }

    /**
     * 显示激励视频广告，活动已销毁或正在结束时不显示
     */
    @Override
    public final void show() {
        Activity activity = this.activity;
        OptionalBox sessionBox = this.adHolder;
        OptionalBox box;
        // A session is passed on only if one is stored and the activity is neither destroyed nor
        // finishing. Otherwise box stays empty and show() does nothing.
        if (!sessionBox.isPresent()) {
            box = OptionalBox.empty();
        } else {
            InterstitialSession session = (InterstitialSession) sessionBox.value;
            box = OptionalBox.ofNullable(activity.isDestroyed() || activity.isFinishing() ? null : session);
        }
        Object value = box.value;
        if (value != null) {
            AdSessionBase adSession = (InterstitialSession) value;
            AdManager manager = AdManager.Companion.getInstance();
            // The adMj option counts as false when absent and is passed along with the rewarded
            // video ad type.
            manager.applyEngagement(adSession, config.opt("adMj", Boolean.FALSE).booleanValue(), AdType.REWARD_VIDEO_AD);
            // A fresh listener is wrapped in a PluginReporter with 16 and bound to the session, so
            // the display events reach this ad's handlers.
            RewardAdListener adListener = new RewardAdListener(this);
            // The activity goes into the session params before the listener is bound.
            adSession.params.putActivity(activity);
            adSession.bindListener(new PluginReporter(adListener, 16));
        }
    }

    /**
     * 加载激励视频广告
     */
    @Override
    public final void load() {
        AtomicBoolean loading = this.loaded;
        // While a load is in flight, repeated calls do nothing. loading is cleared when the load
        // succeeds or fails.
        if (!loading.get()) {
            RewardAdListener listener = new RewardAdListener(this);
            OptionalBox callbackBox = this.listenerHolder;
            // listenerHolder keeps this listener. The null check below therefore passes whenever
            // loading was false.
            callbackBox.value = listener;
            Object value = callbackBox.value;
            if (value != null) {
                // Set before dispatch, so a second load() during the request returns at once.
                loading.set(true);
                PlacementInfo info = AdManager.Companion.getInstance().getPlacementInfo(getPlacementId());
                // Each load replaces the reporter. Handlers read ad.loader at call time, so
                // callbacks from an older request also report to this one.
                loader = new AdReporter(false, info);
                String positionId = info.getSdkPlacementId();
                RewardAdListener adListener = new RewardAdListener(this);
                ForwardingRewardCallback request = new ForwardingRewardCallback(positionId);
                PluginReporter bridge = new PluginReporter(adListener, 9);
                // The request is dispatched with a second listener wrapped in a PluginReporter
                // with 9. The result comes back through its onLoaded or onLoadFailed.
                EventDispatcher.dispatch(new ReportingHandler(bridge, 1654979410, request));
            }
        }
    }

}

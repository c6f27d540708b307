/*
 * Connects the game's SDK calls to an ad SDK and a user center. init stores the main activity and
 * hooks app lifecycle callbacks, login starts ad setup and then a login flow, and the other
 * methods show or close interstitial, reward, banner, native and splash ads. Ad positions are
 * looked up in a synced ad control table whose values are '+'-separated strings such as "1+30",
 * holding an ad type and a percent chance to show. Most methods use mainActivity, so init must run
 * before them. Timed native ads run on background schedulers, and the onEvent methods forward
 * analytics events to the event reporter.
 */
package com.zenlafen.boot.sdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.ads.R;
import com.obvavo.ads.core.conf.AdControlDTO;
import com.obvavo.ads.core.conf.ObvavoAdJsonConf;
import com.obvavo.ads.factory3.HotStartStrategyControl;
import com.obvavo.ads.factory3.NativeAdExFactory;
import com.obvavo.ads.factory3.NativeAdFactory;
import com.obvavo.ads.factory3.RewardAdFactory;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.dialog.DialogTool;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.AppTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.UserCenterManager;
import com.obvavo.user.result.Result;
import com.zenlafen.boot.overwrite.LynxBaseApp;
import com.zenlafen.boot.sdk.LynxSdkBase;
import com.zenlafen.boot.utils.Logger;
import com.zenlafen.boot.utils.ReflectionUtil;
import com.zenlafen.boot.utils.ThreadUtil;

import app.dialog.DialogClickBinder;
import app.floatmenu.MenuClickListener;

import ads.task.AdDisplayListener;
import ads.task.FailedAdListener;
import ads.task.RewardListener;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements the LynxSdkBase calls; state is per instance, set up by init and changed by login and
 * the ad methods.
 */
public class LynxSdkChannel extends LynxSdkBase {


    /**
     * Set in init and passed to every SDK call that needs an Activity; null until init runs.
     */
    private Activity mainActivity = null;
    /**
     * Holds the last ad position code for which a control entry was found, written by
     * getAdPosType, openAd and showIntersAdMisTouch.
     */
    private String cAdPos = "";
    private boolean isSplashShowing = false;

    /**
     * Makes showTimeNativeAdPos schedule its timers only on the first call.
     */
    private boolean isRegisterTimeNative = false;

    /**
     * Makes initAd start the ad SDK only once per instance.
     */
    private boolean initFlag = false;


    public FrameLayout game_laodingView;

    boolean hasShowFloat = false;

    /**
     * Built in init and asked on each resume of the main activity which hot-start ad to show.
     */
    @Nullable
    private HotStartStrategyControl control = null;

    @Override
    public void init(Activity activity) {
        // The control is created before the lifecycle callbacks are registered, because
        // onActivityResumed reads it.
        control = new HotStartStrategyControl(activity);
        ThreadUtil.init();
        mainActivity = activity;

        // Registers on the whole application, so every activity's events arrive here, and each
        // handler checks against mainActivity.
        LynxBaseApp.sApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Logger.d("registerActivityLifecycleCallbacks onActivityCreated ");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.d("registerActivityLifecycleCallbacks onActivityStarted ");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.d("registerActivityLifecycleCallbacks onActivityResumed ");
                // Needs the inherited isShowHotSplash flag, a non-null control and the resumed
                // activity to be the main one, so other activities coming back show nothing.
                if (activity == mainActivity && isShowHotSplash && control != null){
                    // Strategy 0 shows the SDK splash ad, 1 shows the splash interstitial, and any
                    // other value shows nothing.
                    int strategy = control.nextStrategy();
                    Logger.d("onActivityResumed " + strategy);
                    switch (strategy){
                        case 0:
                        {
                            ObvavoAds.Companion.getInstance().showSplashAd(LynxSdkChannel.this.mainActivity, true);
                        }
                        break;
                        case 1:
                        {
                            showSplashIntersAd();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Detaches the strategy control only when the main activity is destroyed; the
                // field itself stays set.
                if (activity == mainActivity && control != null){
                    control.unAttach();
                }
            }
        });

    }

    // Reads the platform name from the bundled ad configuration.
    public void initPtFlag() {
        // Try-with-resources closes the reader and the asset stream even when parsing fails.
        try (InputStream stream = AndroidApplication.getApplication().getAssets().open("ObvavoAdConf.json");
             InputStreamReader reader = new InputStreamReader(stream)) {
            ObvavoAdJsonConf conf = new Gson().fromJson(reader, ObvavoAdJsonConf.class);
            // The cast needs the "name" entry to be a String. A missing asset, a null platform map
            // or a wrong type lands in the catch, which logs it and leaves ptName as it was.
            String name = (String) conf.getPlatformConf().get("name");
            Logger.d("ptName " + name);
            ptName = name;
        } catch (Exception e) {
            Logger.d(" initPtFlag " + e.toString());
        }
    }

    /**
     * Only login calls this, so the ad SDK is not started before the first login attempt.
     */
    private void initAd(){
        if (initFlag){
            return;
        }

        // The flag is set before the SDK call, so a second login never starts the ad SDK again,
        // even if the first call threw.
        initFlag = true;

        ObvavoAds.Companion.getInstance().initAd(mainActivity);
    }

    @Override
    public void login(boolean showGuest, Runnable callDir) {
        initAd();
        // Ads are started first, then the login flow. callDir runs on the UI thread once login
        // succeeds or is skipped.
        startLogin(callDir);
    }

    private void startLogin(Runnable callDir) {
        Logger.d("startLogin 1");

        Logger.d("startLogin 2");

        // Each call starts a new login request. A retry from the failure dialog calls startLogin
        // again with the same callDir.
        UserCenterManager.getInstance().doLogin(mainActivity, new UserCenterListener() {
            @Override
            public void onSuccess(int code, Result result) {
                Logger.d("startLogin 3");
                ReportEventFactory.make().onEvent("loginSuccess");
                // callDir is posted to the UI thread because the listener may be called on another
                // thread.
                ThreadUtil.runOnUiThread(() -> {
                    Logger.d("startLogin onSuccess~~~~~");
                    callDir.run();
                });
            }

            @Override
            public void onFailed(int code, Result result) {
                Logger.d("startLogin 4");
                // The failure event carries the result as JSON, unlike the success and skip
                // events.
                ReportEventFactory.make().onEvent("loginFailed", result.toJson());
                DialogClickBinder dialogBinder = DialogTool.showLyDialog(mainActivity, R.layout.dialog_login_fail);
                // Retry closes the dialog before starting the next login, so only one failure
                // dialog is open at a time.
                dialogBinder.bindClick(R.id.re_call, (dialog, view) -> {
                    dialog.dismiss();
                    startLogin(callDir);
                });
                dialogBinder.bindClick(R.id.exit_game, (dialog, view) -> {
                    // Exit ends the game process, so callDir never runs on this path.
                    AppTool.exitGameProcess(mainActivity);
                });
            }

            @Override
            public void onSkip(int code, Result result) {
                Logger.d("startLogin 5");
                // Runs the interface's default skip handling first; after that a skip is handled
                // like a success, with its own event name.
                UserCenterListener.super.onSkip(code, result);

                ReportEventFactory.make().onEvent("loginSkip");
                ThreadUtil.runOnUiThread(() -> {
                    Logger.d("startLogin onSuccess~~~~~");
                    callDir.run();
                });
            }


        });
    }

    public void showAndroidLoading() {

    }

    /**
     * Hides the view on the UI thread. game_laodingView must be set before this runs, because
     * nothing in this class assigns it.
     */
    public void hideAndroidLoading() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                game_laodingView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showPrivacyPolicy() {
        Logger.d(" showPrivacyPolicy~~~~~~~~~~");
        try {
            // Calls a method by name on the main activity through reflection. If the method is
            // missing or throws, the error is only logged.
            ReflectionUtil.invokeMethod(mainActivity, "showPrivacyPolicyPage");
        }catch (Exception e){
            Logger.d(" showPrivacyPolicy " + e.toString());
        }
    }

    @Override
    public void showUserAgreement() {
        try {
            // Same reflective call as showPrivacyPolicy, but for the user agreement page.
            ReflectionUtil.invokeMethod(mainActivity, "showUserAgreementPage");
        }catch (Exception e){
            Logger.d(" showUserAgreement " + e.toString());
        }
    }

    @Override
    public int getAdPosType(String adPos){
        // Returns the number before the first '+', so "1+30" gives 1. Returns 0 when the position
        // has no control entry. A non-numeric first part throws NumberFormatException.
        AdControlDTO adControl = ObvavoAdConfSyncManager.Companion.getInstance().readAdControlByCode(adPos);
        if (adControl != null){
            cAdPos = adPos;
            String val = adControl.getValue();
            // 1+30;
            Logger.d("getAdPosType val : " + val);
            String[] ss = val.split("\\+");
            return Integer.parseInt(ss[0]);
        }

        return 0;
    }

    @Override
    public String getAdPosValue(String adPos){
        // Returns the raw control value, or "" when the position has no entry; callers split it
        // themselves.
        AdControlDTO adControl = ObvavoAdConfSyncManager.Companion.getInstance().readAdControlByCode(adPos);
        if (adControl != null){
            String val = adControl.getValue();
            // 1+30;
            Logger.d("getAdPosValue val : " + val);
            return val;
        }

        return "";
    }

    @Override
    public void openAd(String adPos, RewardAdCall rewardAdCall) {
        Logger.d("openAd adPos : " + adPos);
        // A missing control entry only logs. rewardAdCall is not called in that case, or when the
        // type is "0" or the draw misses, so callers must not wait for a result.
        AdControlDTO adControl = ObvavoAdConfSyncManager.Companion.getInstance().readAdControlByCode(adPos);
        if (adControl != null){
            cAdPos = adPos;
            String val = adControl.getValue();
            // 1+30;
            Logger.d("openAd val : " + val);
            // "1+30" splits into ["1", "30"]. The value must have a number after the '+', or
            // reading ss[1] throws.
            String[] ss = val.split("\\+");
            if (!ss[0].equals("0")){
                Random rand = new Random();
                int r = rand.nextInt(100); // 生成0到99之间的随机数
                int n = Integer.parseInt(ss[1]);

                Logger.d("zack", "openAd r: " + r + " n: " + n + " id: " + adPos);

                // The ad shows when r (0..99) is below n. So "1+30" shows on 30 of 100 draws,
                // "1+0" never and any n of 100 or more always.
                if (r < n){
                    // Type "1" shows an interstitial and "2" a reward video. Any other nonzero
                    // type passes the draw but shows nothing.
                    if (ss[0].equals("1")){
                        showInterstitialAd(rewardAdCall);
                    }else if (ss[0].equals("2")){
                        showRewardVideoAd(rewardAdCall);
                    }
                }
            }
        }else{
            Logger.d("adControl is null ");
        }
    }

    @Override
    public void showInterstitialAd(RewardAdCall rewardAdCall) {
        Logger.d("showInterstitialAd 2222~~~~");
        // Position id 0 is the interstitial slot used here. The splash interstitial uses another
        // id.
        AdType adType = AdType.positionById(0, null);
        // Closing the ad reports true and a failed ad reports false. rewardAdCall may be null;
        // then the result is dropped.
        ObvavoAds.Companion.getInstance().showIntersAd(mainActivity, adType, new AdDisplayListener() {
            @Override
            public void onDisplayed() {

            }

            @Override
            public void onClosed() {
                Logger.d("showIntersAd onClosed~~~~");
                if (rewardAdCall != null){
                    rewardAdCall.call(true);
                }
            }

            @Override
            public void onFailed() {
                Logger.d("showIntersAd onFailed~~~~");
                if (rewardAdCall != null){
                    rewardAdCall.call(false);
                }
            }


        });
    }

    /**
     * Behaves like showInterstitialAd, with its own log tag; showIntersAdMisTouch with a String
     * argument calls this one.
     */
    public void showIntersAdMistouch(RewardAdCall rewardAdCall) {
        AdType adType = AdType.positionById(0, null);
        ObvavoAds.Companion.getInstance().showIntersAd(mainActivity, adType, new AdDisplayListener() {
            @Override
            public void onDisplayed() {

            }

            @Override
            public void onClosed() {
                Logger.d("showIntersAdMisTouch onClosed~~~~");
                if (rewardAdCall != null){
                    rewardAdCall.call(true);
                }
            }

            @Override
            public void onFailed() {
                Logger.d("showIntersAdMisTouch onFailed~~~~");
                if (rewardAdCall != null){
                    rewardAdCall.call(false);
                }
            }


        });
    }

    @Override
    public void showRewardVideoAd(RewardAdCall rewardAdCall) {
        Logger.d("showRewardVideoAd~~~");

        // The callback gets true only when onReward reports success. Both a load failure and an
        // unearned reward give false.
        ObvavoAds.Companion.getInstance().showRewardVideoAd(mainActivity, new RewardListener() {
            @Override
            public void onFailed() {
                Logger.d("showRewardVideoAd onFailed ");
                if (rewardAdCall != null){
                    rewardAdCall.call(false);
                }
            }

            @Override
            public void onReward(boolean success) {
                Logger.d("showRewardVideoAd onReward ！" + success);
                if (success){
                    if (rewardAdCall != null){
                        rewardAdCall.call(true);
                    }
                }else{
                    if (rewardAdCall != null){
                        rewardAdCall.call(false);
                    }
                }
            }
        });
    }

    @Override
    public void showSplashAd() {
    }

    @Override
    public void showSplashIntersAd() {
        // Uses Integer.MAX_VALUE as its position id. Callbacks only log, so the caller gets no
        // result. The resume handler in init calls this for strategy 1.
        AdType adType = AdType.positionById(Integer.MAX_VALUE, null);
        ObvavoAds.Companion.getInstance().showIntersAd(mainActivity, adType, new AdDisplayListener() {
            @Override
            public void onDisplayed() {
            }

            @Override
            public void onClosed() {
                Logger.d("showIntersAd onClosed~~~~");
            }

            @Override
            public void onFailed() {
                Logger.d("showIntersAd onFailed~~~~");
            }

        });
    }


    @Override
    public void showBanner(){
        // Passes only the activity; showTopBanner calls the same SDK method with an extra true
        // argument.
        ObvavoAds.Companion.getInstance().showBannerAd(mainActivity);
    }

    @Override
    public void closeBanner() {
        // Closes the banner through the SDK for the main activity.
        ObvavoAds.Companion.getInstance().closeBannerAd(mainActivity);
    }

    @Override
    public void showTopBanner(){
        Logger.d("showTopBanner1~~~");
        ObvavoAds.Companion.getInstance().showBannerAd(mainActivity, true);
        Logger.d("showTopBanner2~~~");
    }

    @Override
    public void showMoreGame(){
        // Opens the user center's leisure page, the same one as the float menu's button.
        UserCenterManager.getInstance().jumpLeisureSubject(mainActivity);
    }

    @Override
    public void showExitGame(){
        // The exit result is ignored, so any action on exit is left to the user center.
        UserCenterManager.getInstance().exitGame(mainActivity, new UserCenter.ExitListener() {
            @Override
            public void result(boolean exit) {

            }
        });
    }

    /**
     * The first-show time is set between creating and showing the menu, so it applies to this
     * menu.
     */
    public void showFloatMenuView() {
        ObvavoAds.Companion.getInstance().createFloatMenuView(mainActivity);
        ObvavoAds.Companion.getInstance().setFirstShowTime(5000);
        ObvavoAds.Companion.getInstance().showFloatMenuView();
        // 悬浮按钮中更多精彩按钮点击事件监听对象
        ObvavoAds.Companion.getInstance().setOnClickMoreExcitingCallback(new MenuClickListener() {
            @Override
            public void onClick(View view) {
                // 调起更多精彩
                UserCenterManager.getInstance().jumpLeisureSubject(mainActivity);
            }
        });
    }

    @Override
    public void showComPauseNativeAd(String insAdPos){
        Logger.d(" showComPauseNativeAd ~~~~~~~~~~~");
        // Style 21 in per-mille units: top 600, left 100, 800 wide, 350 high. See
        // calculateLayoutParams.
        showNativeAdByStyle(21, 600, 100, 800, 350);
        // After 3000 ms, on a scheduler thread, the native ad closes and openAd tries the given
        // position. Only an interstitial or reward ad that reports true brings up the style 25 ad
        // across the whole screen (0, 0, 1000, 1000).
        registerTimer(new Runnable() {
            @Override
            public void run() {
                Logger.d(" showComPauseNativeAd registerTimer~~~~~~~~~~~");
                closeNativeAd();
                openAd(insAdPos, new RewardAdCall() {
                    @Override
                    public void call(boolean value) {
                        if (value){
                            showNativeAdByStyle(25, 0, 0, 1000, 1000);
                        }
                    }
                });
            }
        }, 3000, true);
    }

    public boolean rewardAdIsReady(){
        // Asks the reward factory whether an ad is loaded for the main activity.
        return RewardAdFactory.Companion.getInstance().rewardAdIsReady(mainActivity);
    }


    @Override
    public void showTimeNativeAd(){
        // Same as showTimeNativeAdTop with the banner at the top edge (0).
        showTimeNativeAdPos(0);
    }

    @Override
    public void showTimeNativeAdTop(int top){
        showTimeNativeAdPos(top);
    }

    public void showTimeNativeAdPos(int top){
        Logger.d("showTimeNativeAd~~~~~~~~");

        // The flag is set before the config is read, so even an empty value blocks all later calls
        // for this instance.
        if (!isRegisterTimeNative){
            isRegisterTimeNative = true;
            // An empty value (no "NativeAdAlpha" entry) schedules nothing.
            String adPosValue = getAdPosValue("NativeAdAlpha");
            Logger.d("showTimeNativeAd val " + adPosValue);
            if (!adPosValue.equals("")){
                String[] ss = adPosValue.split("\\+");
                // 字符串格式 1+2+3，1表示icon广告透明度（0~100），2表示icon广告显示时间（单位秒），3表示原生广告显示时间（单位秒）
                int orientation = mainActivity.getResources().getConfiguration().orientation;

                // For "80+30+60": alpha is 0.8, the icon period is 30000 ms with a close every
                // 28000 ms, and the banner period is 60000 ms with a close every 58000 ms.
                float alpha = Float.parseFloat(ss[0]) / 100f;
                long nativeIconTime = Long.parseLong(ss[1]) * 1000;
                long nativeBannerTime = Long.parseLong(ss[2]) * 1000;
                // Each pair runs a repeating close 2000 ms shorter than the repeating show, with
                // both starting at once. The periods drift, so a close does not always come right
                // before a show.
                registerTimer(new Runnable() {
                    @Override
                    public void run() {
                        closeNativeIconAd();
                    }
                }, nativeIconTime - 2000, false);
                registerTimer(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("showNativeIconAd~~~~~~~~");
                        // The orientation is read once when the timers are registered, so later
                        // rotations keep the first layout.
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                            showNativeIconAd(300,  100, 100, 100, alpha);
                        }else{
                            showNativeIconAd(500,  50, 200, 200, alpha);
                        }
                    }
                }, nativeIconTime, false);



                registerTimer(new Runnable() {
                    @Override
                    public void run() {
                        closeNativeBannerAd();
                    }
                }, nativeBannerTime - 2000, false);
                registerTimer(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("showNativeBannerAd~~~~~~~~");
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                            // The banner's top comes from the caller; the left, width and height
                            // change with orientation, in per-mille units.
                            showNativeBannerAd(top, 250, 550, 150, 1f);
                        }else {
                            showNativeBannerAd(top, 0, 1000, 100, 1f);
                        }
                    }
                }, nativeBannerTime, false);
            }

        }
    }

    @Override
    public void closeNativeAd(){
        // Closes ads from NativeAdFactory, the factory used by showNativeAd and
        // showNativeAdByStyle.
        NativeAdFactory.Companion.getInstance().closeNativeAd(mainActivity);
    }

    public void closeNativeBannerAd(){
        // Closes ads from NativeAdExFactory, the factory used by showNativeBannerAd.
        NativeAdExFactory.Companion.getInstance().closeNativeAd(mainActivity);
    }

    @Override
    public void closeNativeIconAd(){
    }

    public void showNativeAdByStyle(int style, int top, int left, int width, int height){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses the screen size in pixels to turn the per-mille arguments into pixels.
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Logger.d(" screenWidth : " + screenWidth + "  screenHeight : " + screenHeight);

        FrameLayout.LayoutParams layoutParams = calculateLayoutParams(screenWidth, screenHeight, top, left, width, height);

        // The style id maps to an AdStyle, with AdStyle.V21 for an unknown id. Alpha is fixed at
        // 1, and the listener does nothing.
        NativeAdFactory.Companion.getInstance().loadAndShowNativeAdByStyle(mainActivity, layoutParams, 1, new FailedAdListener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onClosed() {

            }
        }, 1f, AdStyle.positionById(style, AdStyle.V21));
    }

    @Override
    public void showNativeAd(int top, int left, int width, int height, float alpha){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Logger.d(" screenWidth : " + screenWidth + "  screenHeight : " + screenHeight);

        FrameLayout.LayoutParams layoutParams = calculateLayoutParams(screenWidth, screenHeight, top, left, width, height);
        // No listener is passed, so failure or close is not reported back.
        NativeAdFactory.Companion.getInstance().loadAndShowNativeAd(mainActivity, layoutParams, 1, null, alpha);
    }

    @Override
    public void showNativeBannerAd(int top, int left, int width, int height, float alpha){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Logger.d(" screenWidth : " + screenWidth + "  screenHeight : " + screenHeight);

        FrameLayout.LayoutParams layoutParams = calculateLayoutParams(screenWidth, screenHeight, top, left, width, height);
        // Same as showNativeAd, but goes through NativeAdExFactory, so closeNativeBannerAd is the
        // matching close.
        NativeAdExFactory.Companion.getInstance().loadAndShowNativeAd(mainActivity, layoutParams, 1, null, alpha);
    }

    @Override
    public void showNativeIconAd(int top, int left, int width, int height, float alpha){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Logger.d(" screenWidth : " + screenWidth + "  screenHeight : " + screenHeight);
    }


    /**
     * All four inputs are per mille of the screen: widths and left margins scale by width, heights
     * and top margins by height. On 1080x1920, width 800, height 350, top 600 and left 100 give
     * 864, 672, 1152 and 108 pixels. The casts truncate toward zero.
     */
    public FrameLayout.LayoutParams calculateLayoutParams(int screenWidth, int screenHeight, int top, int left, int width, int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int)(width / 1000f * screenWidth);
        layoutParams.height = (int)(height / 1000f * screenHeight);
        layoutParams.topMargin = (int)(top / 1000f * screenHeight);
        layoutParams.leftMargin = (int)(left / 1000f * screenWidth);

        return layoutParams;
    }

    public void showIntersAdMisTouch(String insAdPos, RewardAdCall rewardAdCall){
        Logger.d("showIntersAdMisTouch adPos : " + insAdPos);
        // Same lookup and draw as openAd, but only type "1" leads to an ad, through
        // showIntersAdMistouch (lowercase t). Type "2" shows nothing here.
        AdControlDTO adControl = ObvavoAdConfSyncManager.Companion.getInstance().readAdControlByCode(insAdPos);
        if (adControl != null){
            cAdPos = insAdPos;
            String val = adControl.getValue();
            // 1+30;
            Logger.d("showIntersAdMisTouch val : " + val);
            String[] ss = val.split("\\+");
            if (!ss[0].equals("0")){
                Random rand = new Random();
                int r = rand.nextInt(100); // 生成0到99之间的随机数
                int n = Integer.parseInt(ss[1]);

                Logger.d("zack", "openAd r: " + r + " n: " + n + " id: " + insAdPos);

                if (r < n){
                    if (ss[0].equals("1")){
                        showIntersAdMistouch(rewardAdCall);
                    }
                }
            }
        }else{
            Logger.d("adControl is null ");
        }
    }


    /**
     * Each call creates its own single-thread scheduler, so tasks run off the UI thread. With
     * isDelay true the task runs once after delay ms, and the scheduler then ends. Otherwise it
     * runs at once and then repeats every delay ms. In that case delay must be positive, or
     * scheduleAtFixedRate throws IllegalArgumentException.
     */
    public void registerTimer(Runnable task, long delay, boolean isDelay){
        // The scheduler thread also runs the task, so UI work inside it must be posted to the UI
        // thread.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        if (isDelay){
            scheduler.schedule(task,  delay, TimeUnit.MILLISECONDS);
            // shutdown lets the one scheduled task still run, then the thread ends.
            scheduler.shutdown();
        }else{
            // No handle to this scheduler is kept, so a repeating task cannot be cancelled here
            // and runs until the process ends.
            scheduler.scheduleAtFixedRate(task,  0, delay, TimeUnit.MILLISECONDS);
        }
    }

    public void onEvent(String event) {
        Log.d("onEvent", "onEvent:" + event);
        // Sends the event name alone; the overload below adds one string value.
        ReportEventFactory.make().onEvent(event);
    }

    public void onEvent(String event, String value) {
        Log.d("onEvent", "onEvent:" + event + "onEvent value" + value);
        ReportEventFactory.make().onEvent(event, value);
    }

    public void onEventObject(String event, Map<String, Object> objectMap) {
        MapWrapper parmsMap = new MapWrapper();
        // Copies each entry into a MapWrapper and prints it to standard output. An empty map sends
        // an empty wrapper, and a null map throws NullPointerException.
        for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            System.out.println("Key = " + key + ", Value = " + value);
            parmsMap.put(key, value);
        }
        ReportEventFactory.make().onEventObject(event, parmsMap);
    }

    public void getNetConf(RewardAdCall onGetScoreCall){
        Logger.d("zack", "sdk getNetConf");
        Log.e("zack", "sdk getNetConf");
        // The callback runs once with the fetch result and passes it to onGetScoreCall, which must
        // be non-null. The lambda returns null because the SDK callback type must return a value.
        ObvavoAds.Companion.getInstance().getNetConf(result -> {
            Logger.d("zack", "sdk getNetConf isResult" + result);
            Logger.d("zack", "sdk getNetConf isResult" + result);
            if (result){
                onGetScoreCall.call(true);
            }else{
                onGetScoreCall.call(false);
            }
            return null;
        });
    }

}

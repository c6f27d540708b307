/*
 * The abstract channel API the game calls for login, legal pages, ads, banners and exit; a
 * subclass such as LynxSdkChannel implements each method. Results of ads and requests come back
 * through RewardAdCall, and the two public fields are state the channel shares with its callers.
 */
package com.zenlafen.boot.sdk;

import android.app.Activity;

/**
 * What the game calls on its channel; each channel (LynxSdkChannel) fills these in.
 */
public abstract class LynxSdkBase {

    /** While set, resumes of the main activity run the hot-start splash strategy. */
    public boolean isShowHotSplash;
    /** The platform name from the bundled ad configuration (initPtFlag). */
    public String ptName;

    /** Result of an ad or request: true when it closed or succeeded, false when it failed. */
    public interface RewardAdCall {
        void call(boolean value);
    }

    public abstract void init(Activity activity);

    /**
     * LynxActivity passes showGuest false and a callDir that hides the loading view.
     */
    public abstract void login(boolean showGuest, Runnable callDir);

    public abstract void showPrivacyPolicy();

    public abstract void showUserAgreement();

    public abstract int getAdPosType(String adPos);

    public abstract String getAdPosValue(String adPos);

    public abstract void openAd(String adPos, RewardAdCall rewardAdCall);

    public abstract void showInterstitialAd(RewardAdCall rewardAdCall);

    public abstract void showRewardVideoAd(RewardAdCall rewardAdCall);

    public abstract void showSplashAd();

    public abstract void showSplashIntersAd();

    public abstract void showBanner();

    public abstract void closeBanner();

    public abstract void showTopBanner();

    public abstract void showMoreGame();

    public abstract void showExitGame();

    public abstract void showComPauseNativeAd(String insAdPos);

    public abstract void showTimeNativeAd();

    public abstract void showTimeNativeAdTop(int top);

    public abstract void closeNativeAd();

    public abstract void closeNativeIconAd();

    /**
     * The three native-ad methods share one placement signature: top, left, width and height as
     * integers, plus an alpha.
     */
    public abstract void showNativeAd(int top, int left, int width, int height, float alpha);

    public abstract void showNativeBannerAd(int top, int left, int width, int height, float alpha);

    public abstract void showNativeIconAd(int top, int left, int width, int height, float alpha);
}

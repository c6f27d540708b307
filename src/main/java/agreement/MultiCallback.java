/*
 * One class serves as many small callbacks; the type number and the kind of target given at
 * construction decide what each interface method does. The dialog click clears a cache file and
 * quits the app. accept dispatches on type to collect listeners, lay out or show native ad
 * containers, forward interstitial clicks or close native ads. run either writes an MMKV flag or
 * tears down a banner. The remaining methods forward to VivoUserCenter, UserCenterManager or
 * LynxActivity, or hand the target out as an OkHttp event listener. A type paired with the wrong
 * kind of target makes the casts fail when the method is called.
 */
package agreement;

import norrelia.ActionRunnable;
import java.util.function.Consumer;
import norrelia.OptionalBox;
import norrelia.Task;

import app.dialog.DialogClickListener2;
import app.net.IntCallback;
import app.view.LayoutHolder;

import ad.core.AdError2;
import ad.listener.AdDisplayListener;
import ads.nativeview.AdEventAction;
import ads.nativeview.AttachStateListener;
import ads.nativeview.BannerAd;
import ads.nativeview.NativeAd;
import ads.task.AdCallbackFunction;
import ads.task.AdEventListener;
import ads.view.BaseAdView;
import ads.view.NativeAdHolder;
import ads.view.FloatIconAd;
import ads2.Ad;
import ads2.BannerAdView;
import ads2.BaseAd;
import apk.util.ApkZipSupport;
import interstitial.InterstitialAd;
import callback.Callback;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.component.AgreementAuthActivity;
import com.obvavo.core.net.RequestApiService;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterManager;
import com.obvavo.user.result.UserInfoData;
import com.obvavo.vivoAdapter.usercenter.VivoUserCenter;
import com.zenlafen.boot.LynxActivity;
import com.zenlafen.boot.sdk.LynxSdkBase;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

public final class MultiCallback implements DialogClickListener2, Consumer, Task, EventListener.Factory,
        Callback, IntCallback, UserCenter.UserInfoListener, LynxSdkBase.RewardAdCall {
    public final int type;
    public final Object target;


    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;

    }

    /**
     * Always sets type 12 with the float icon ad as target; the error argument is not stored.
     */
    public MultiCallback(FloatIconAd floatIconAd, AdError2 error) {
        this.type = 12;
        this.target = floatIconAd;
    }

    @Override
    public void onClick(AlertDialog dialog, View v) {

        AgreementAuthActivity activity = (AgreementAuthActivity) target;
        dialog.dismiss();
        //退出游戏
        File availableFile = new File(activity.getCacheDir(), activity.cacheFileName);
        if (availableFile.exists()) {
            boolean delete = availableFile.delete();
            if (!delete) {
                Toast.makeText(activity, "Please try again later !!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // finish followed by killProcess ends the whole process, not just this activity.
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    public void accept(Object o) {
        switch (type) {
            // Type 1: target is a list, and each accepted object is added to it.
            case 1:
                ArrayList eventListeners = (ArrayList) target;
                eventListeners.add(o);
                break;
            // Type 5 lays out a native ad container. The container is emptied first, and the
            // branch then depends on whether the activity is in landscape or portrait.
            case 5: {
                FrameLayout frameLayout = (FrameLayout) o;
                BaseAd nativeAd = (NativeAd) target;
                frameLayout.removeAllViews();
                Activity activity = nativeAd.activity;
                int orientation = activity.getResources().getConfiguration().orientation;
                Object listener = nativeAd.listener;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    OptionalBox optional = OptionalBox.of(((LayoutHolder) listener).layoutParams);
                    // In landscape with no saved params on the holder, the container's own params
                    // are used if they are FrameLayout params, otherwise new wrap-content params.
                    // An ActionRunnable in mode 6, given the native ad and the optional box, then
                    // receives them.
                    if (optional.value == null) {
                        //取容器当前的 FrameLayout.LayoutParams
                        OptionalBox containerParams = OptionalBox.of(frameLayout.getLayoutParams());
                        OptionalBox ac;
                        if (!containerParams.isPresent()) {
                            ac = OptionalBox.empty();
                        } else {
                            ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) containerParams.value;
                            ac = OptionalBox.of(params instanceof FrameLayout.LayoutParams
                                    ? (FrameLayout.LayoutParams) params : null);
                        }
                        if (ac.value == null) {
                            ac.value = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                        }
                        ac.ifPresent(new ActionRunnable(6, nativeAd, optional));

                    }
                    // The container's params are replaced only if the optional box holds a value
                    // at this point.
                    Object value = optional.value;
                    if (value != null) {
                        frameLayout.setLayoutParams((FrameLayout.LayoutParams) value);
                    }
                } else {
                    //竖屏时设置顶部边距
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    float screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
                    LayoutHolder layoutHolder = ((LayoutHolder) listener);
                    layoutHolder.getClass();
                    // The screen height is multiplied by 0.0, so the margin starts at 0; for
                    // example, a height of 2400 still gives 0. Only the holder's saved params can
                    // supply a non-zero top margin.
                    int topMargin = (int) (screenHeight * 0.0F);
                    layoutParams.topMargin = topMargin;
                    FrameLayout.LayoutParams layoutParams2 = layoutHolder.layoutParams;
                    if (layoutParams2 != null) {
                        layoutParams.topMargin = layoutParams2.topMargin;
                    }
                    frameLayout.setLayoutParams(layoutParams);
                }
                break;
            }
            // Type 6 shows or hides a view. When adMt is -1 or missing (default -1), the ad-type
            // rule decides; an adMt of 0 or more uses the placement rule with the config instead.
            // Hidden views become INVISIBLE, so they still take up layout space.
            case 6: {
                //根据配置控制视图的显示和隐藏
                final View view = (View) o;
                NativeAd nativeAd = (NativeAd) target;
                Integer defaultAdMt = -1;
                boolean flag;
                if (nativeAd.config.opt("adMt", defaultAdMt).intValue() > -1) {
                    flag = ApkZipSupport.getPluginSettings().shouldHideByPlacement(nativeAd.getPlacementId(), nativeAd.config);
                } else {
                    flag = ApkZipSupport.getPluginSettings().shouldHideByAdType(nativeAd.getAdType());
                }
                if (!flag) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            // Type 7 reports a click on the interstitial's ad to the given display listener.
            case 7: {
                AdDisplayListener listener = (AdDisplayListener) o;
                InterstitialAd interstitialAd = (InterstitialAd) target;
                listener.onAdClicked(interstitialAd.ad);
                break;
            }
            // Type 11 closes a native ad: the frame is emptied and hidden, a stored
            // AdEventListener is told if one is present, and the frame is removed from its parent.
            case 11: {
                final FrameLayout frameLayout = (FrameLayout) o;
                BaseAdView nAd = (NativeAdHolder) target;
                LayoutHolder layoutHolder = (LayoutHolder) nAd.adRequest;
                layoutHolder.getClass();
                frameLayout.findViewById(R.id.native_close);
                Object orElseNull = nAd.container.value;
                SelfRenderAdContainer container = (SelfRenderAdContainer) (orElseNull != null ? orElseNull : null);

                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
                // The close listener is called after the views are cleared but before the frame is
                // detached.
                Object orElseNull2 = layoutHolder.state.value;
                if (orElseNull2 != null) {
                    ((AdEventListener) orElseNull2).onAdClosed(nAd.listener);
                }
                ViewParent parent = frameLayout.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(frameLayout);
                }
                break;
            }
            case 12:
                if (o == null) {
                    FloatIconAd bd = (FloatIconAd) target;
                    Ad ad = bd.ad;
                    throw null;
                }
                throw new ClassCastException();
            // Every type without its own case treats target as an AdCallbackFunction and passes
            // the argument straight to it.
            default:
                ((AdCallbackFunction) target).invoke(o);
                break;
        }
    }

    @Override
    public void run() {
        switch (type) {
            // Type 2 stores false under the key f_a_c_n_i_a_s in the given MMKV instance.
            case 2:
                MMKV defaultMMKV = (MMKV) target;
                defaultMMKV.encode("f_a_c_n_i_a_s", false);
                break;
            // Any other type tears down a banner. The attach-state listener is removed first so it
            // cannot fire during cleanup, then the banner's child views are cleared. Finally an
            // AdEventAction in mode 2 runs on the ad holder if one is present.
            default:
                AttachStateListener listener = (AttachStateListener) target;
                BannerAd bannerAd = listener.bannerAd;
                ((BannerAdView) bannerAd.adView).removeOnAttachStateChangeListener(listener);
                Objects.toString(bannerAd.getAdType());
                ((BannerAdView) bannerAd.adView).removeAllViews();
                AdEventAction action = new AdEventAction(bannerAd, 2);
                bannerAd.adHolder.ifPresent(action);
                break;
        }


    }

    @Override
    public void call(Object o) {
        // Passes the addicted-switch result to VivoUserCenter together with the center held as
        // target.
        VivoUserCenter.notifyInitComplete((VivoUserCenter) target, (RequestApiService.AddictedSwitchResult) o);
    }

    @Override
    public EventListener create(Call call) {
        // Each call returns the same target listener, so all calls share one event listener.
        return (EventListener) target;
    }

    @Override
    public void result(UserInfoData data) {
        // Passes the user info result on, paired with the target manager.
        UserCenterManager.onUserInfoResult((UserCenterManager) target, data);
    }

    @Override
    public void call(boolean o) {
        // Passes the reward ad outcome on to the target LynxActivity.
        LynxActivity.onRewardAdResult((LynxActivity) target, o);
    }


}

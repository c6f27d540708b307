/*
 * Implements UserCenter on top of VivoUnionSDK, covering login, user info and signature, real-name
 * verification, game exit, the forum jump and the store review page. initUserCenter requests a
 * game control config in the main process only. Login, forum, verification and exit requests go
 * through the mInitHost queue, and onInitComplete stores the config in sGameControlConf before
 * draining that queue. The stored config decides whether login and real-name checks are skipped.
 * User name, open id and auth token live in OptionalBox holders; getUserInfo and getUserSignature
 * read them, and the static accessors at the end expose them to other classes.
 */
package com.obvavo.vivoAdapter.usercenter;

import norrelia.TaskQueue;
import norrelia.OptionalBox;


import app.usercenter.ExitCallbackAdapter;
import app.usercenter.LoginSkipForwarder;
import app.usercenter.UserCenterTask;
import app.usercenter.VivoLoginCallback;
import app.usercenter.VivoLoginTask;

import interstitial.DeferredAction;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.net.ApiService;
import com.obvavo.core.net.RequestApiService;
import com.obvavo.core.tool.AppTool;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.result.Data;
import com.obvavo.user.result.Result;
import com.obvavo.user.result.UserInfoData;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.utils.Helpers;

import apk.util.PluginReporter;

import ads2.ObvavoAdsProvider;

@Keep
public class VivoUserCenter implements UserCenter {


    ///region 用于主动定义的变量 --- * class properties *

    //游戏的权限控制配置
    @Nullable
    public static RequestApiService.AddictedSwitchResult sGameControlConf;

    //vivo用户名
    private final OptionalBox mUserNameSafety = OptionalBox.empty();
    //vivo 用户 open id
    private final OptionalBox mOpenIdSafety = OptionalBox.empty();
    /**
     * vivo auth token; deliverSignature sends "Def" in its place when it is still null.
     */
    private final OptionalBox mAuthTokenSafety = OptionalBox.empty();
    //游戏权限控制配置拉取完毕前调用的 login、exitGame 等接口会作为延迟任务放入此队列
    //配置拉取完毕时通知此队列执行任务
    private final TaskQueue mInitHost = new TaskQueue();
    ///endregion


    /**
     * 拉取游戏权限控制配置，仅在主进程执行
     *
     * @param application application 实例
     */
    @Override
    public void initUserCenter(Application application) {
        if (!AppTool.isMainProcess(application)) {
            return;
        }
        //拉取游戏权限控制配置
        ApiService apiService = ObvavoAdConfSyncManager.sApiService;
        String packageName = application.getPackageName();
        // Left empty when the package lookup throws, so the config request is still sent.
        String versionName = "";
        try {
            versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Throwable e) {
        }
        // The result is passed to onInitComplete through notifyInitComplete, which releases the
        // queued tasks.
        apiService.requestAddictedSwitch(packageName, versionName, result -> notifyInitComplete(this, (RequestApiService.AddictedSwitchResult) result));
    }

    /**
     * 初始化完毕的回调接口
     *
     * @param addictedSwitchResult 游戏权限控制配置
     */
    private void onInitComplete(RequestApiService.AddictedSwitchResult addictedSwitchResult) {
        sGameControlConf = addictedSwitchResult;
        //维护任务队列
        final TaskQueue queue = mInitHost;
        // Setting the flag and running the pending tasks both happen while holding the queue's
        // monitor, so any code that also synchronizes on the queue sees them as one step.
        synchronized (queue) {
            queue.shutdown.set(true);
            queue.runAll();
        }
    }


    ///region 登录
    /**
     * 登录账号 主动调用
     *
     * @param activity activity 用于sdk打开账号界面
     * @param login    登录的结果监听器
     */
    @Override
    public void login(final Activity activity, @NonNull final LoginAdListener login) {
        //创建跳过登录的转发器
        final LoginSkipForwarder skip = new LoginSkipForwarder(login);
        //执行登录
        login(activity, login, skip);
    }

    /**
     * 登录账号
     *
     * @param activity activity 用于sdk打开账号界面
     * @param login    账号登录结果监听器
     * @param skip     跳过登录的通知监听器
     */
    @Override
    public void login(final Activity activity, @NonNull final LoginAdListener login, @NonNull final SkipListener skip) {
        // Only the captured arguments are queued, so the listeners may be called well after login
        // returns.
        mInitHost.enqueue(() -> performLogin(login, skip, activity));
    }

    /**
     * vivo的登录调用逻辑。
     * 通过 mInitHost 在游戏权限控制配置拉取完毕后执行
     *
     * @param login    登录成功的监听器
     * @param skip     跳过登录的监听器
     * @param activity activity
     */
    private void performLogin(final LoginAdListener login, final SkipListener skip, final Activity activity) {
        //创建登录的转发监听器
        final LoginSkipForwarder forwarder = new LoginSkipForwarder(login);

        //账号功能关闭时使用默认账号信息
        if (loginDisable()) {
            // With login disabled, all three holders get "def". getUserInfo then reports "def" as
            // the name, and getUserSignature sends "def" as both token and signature.
            mUserNameSafety.value = "def";
            mOpenIdSafety.value = "def";
            mAuthTokenSafety.value = "def";
            //skip 跳过登录
            skipLogin(skip);
        } else {

            //通知sdk 用户已同意隐私协议
            VivoUnionSDK.onPrivacyAgreed(activity);
            //注册账号回调对象
            VivoUnionSDK.registerAccountCallback(activity, new VivoLoginCallback(this, forwarder));

            //延迟三秒后执行登录任务
            ObvavoAdsProvider.getInstance().delayCall(3000L, new VivoLoginTask(activity));

        }
    }



    /**
     * 判断游戏是否可以跳过账号
     *
     * @return true 代表当前游戏状态要求账号功能不开放
     */
    public static boolean loginDisable() {
        //这里防止在调用时未初始化游戏配置
        return sGameControlConf != null
                && sGameControlConf.getData() != null
                && sGameControlConf.getData().loginStatus == 0;
    }


    /**
     * 跳过登录
     *
     * @param skip 的通知监听器
     */
    private static void skipLogin(SkipListener skip) {
        skip.onSkip();
    }

    /**
     * 通知登录成功
     *
     * @param listener 登录的结果监听器
     */
    private static void deliverLoginSuccess(LoginAdListener listener) {
        listener.result(true);
    }

    /**
     * 通知登录结果
     *
     * @param listener 登录的结果监听器
     * @param success  登录是否成功
     */
    private static void deliverLoginResult(LoginAdListener listener, boolean success) {
        listener.result(success);
    }
    ///endregion


    //region 其它辅助接口
    /**
     * 获取用户名
     *
     * @param context  context
     * @param listener 获取用户名的结果监听器
     */
    @Override
    public void getUserInfo(Context context, @NonNull UserInfoListener listener) {
        //如果已经拿到用户名，通知给监听器
        String userName = (String) mUserNameSafety.value;
        // The holder is read twice. Normally exactly one branch runs, but a change to the value
        // between the two reads can make both branches run, or neither.
        if (userName != null) {
            deliverUserName(listener, userName);
        }
        //如果没能拿到用户名，通知监听器用户名为空
        if (mUserNameSafety.value == null) {
            deliverNoUserName(listener);
        }
    }

    /**
     * @param userName 用户名 通知给游戏
     * @param listener 用户信息监听器
     */
    private static void deliverUserName(UserInfoListener listener, String userName) {
        // A "def" placeholder is passed on here just like a real name.
        listener.result(new UserInfoData(userName));
    }

    /**
     * 通知用户名为空
     *
     * @param userInfo 用户信息监听器
     */
    private static void deliverNoUserName(UserInfoListener userInfo) {
        // A null result is how the listener learns that no name is known yet.
        userInfo.result(null);
    }

    /**
     * 获取用户签名
     *
     * @param context  context
     * @param listener 签名结果的监听器
     */
    @Override
    public void getUserSignature(Context context, @NonNull UserSignatureListener listener) {
        String openId = (String) mOpenIdSafety.value;
        // Same two-read pattern as getUserInfo, this time on the open id.
        if (openId != null) {
            deliverSignature(listener, openId);
        }
        //如果OpenId为空 通知监听无签名
        if (mOpenIdSafety.value == null) {
            deliverNoSignature(listener);
        }
    }

    /**
     * 通知签名回调
     *
     * @param signature 签名
     * @param listener  获取签名的结果监听器
     */
    private void deliverSignature(UserSignatureListener listener, String signature) {
        // The open id serves as the signature and is sent together with the stored token.
        String token = (String) mAuthTokenSafety.value;
        if (token == null) {
            // Capital D, unlike the lowercase "def" stored when login is disabled, so the two
            // cases can be told apart.
            token = "Def";
        }
        listener.result(new Data(token, signature));
    }

    /**
     * 通知监听签名为空
     *
     * @param listener 获取签名的结果监听器
     */
    private static void deliverNoSignature(UserSignatureListener listener) {
        listener.result(null);
    }

    //endregion


    ///region 供内部屏蔽策略使用的辅助的函数
    //判断游戏是否关闭实名认证
    public static boolean realNameDisabled() {
        // A game with login disabled also counts as having real-name checks disabled; authStatus
        // is consulted only otherwise.
        if (loginDisable()) {
            return true;
        }
        //这里防止在调用时未初始化游戏配置
        return sGameControlConf != null
                && sGameControlConf.getData() != null
                && sGameControlConf.getData().authStatus == 0;
    }

    //endregion


    //region vivo sdk部分

    /**
     * 跳转到论坛
     */
    @Override
    public void jumpLeisureSubject() {
        // The forum jump waits in the same queue as login, so it runs only once the queue is
        // released.
        mInitHost.enqueue(new DeferredAction(1));
    }

    private static void jumpToForum() {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

    /**
     * 获取账号sdk的版本号
     *
     * @return vivo sdk版本号
     */
    public static String obtainVivoUnionSdkVersion() {
        return Helpers.formatPackageVersion(AndroidApplication.getApplication());
    }
    ///endregion

    //region vivo 用于打开应用商店的辅助函数

    public boolean jumpToGameCenter(Activity activity, String extra) {
        // Always returns false, so openStoreReviewPage always falls through to the app store.
        return false;
    }

    /**
     * 跳转到传入包名的应用商店中本应用的详情页
     *
     * @param packageName 应用商店的包名
     * @return true启动成功 false 未安装或无法启动
     */
    public boolean jumpToAppStore(Activity activity, String packageName) {
        // Checks the store package first, so a missing store shows a toast instead of failing at
        // startActivityForResult.
        if (!checkAppInstalled(activity, packageName)) {
            Toast.makeText(activity, "您未安装应用商店", Toast.LENGTH_LONG).show();
            return false;
        }
        try {
            Uri uri = new Uri.Builder().scheme("market").authority("details")
                    .appendQueryParameter("id", activity.getPackageName()
                    ).build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricts the intent to the given store package, so no other market app answers it.
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, 1);
            return true;
        } catch (ActivityNotFoundException e) {

            // Reached when the store is installed but has no activity for this intent.
            return false;
        }
    }

    /**
     * 传入包名检查是否安装特定应用
     *
     * @return true已安装 false 未安装
     */
    public boolean checkAppInstalled(@NonNull Activity activity, String packageName) {
        try {
            //试图检索相应包名的信息
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (ActivityNotFoundException | PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开商店的的评论页面
     *
     * @return true 拉起商店
     */
    @Override
    public boolean openStoreReviewPage(Activity activity) {
        boolean openSuccess = jumpToGameCenter(activity, "");
        //游戏中心拉起失败走应用商店
        if (!openSuccess) {
            //拉起 vivo商店
            return jumpToAppStore(activity, "com.bbk.appstore");
        }
        // Reached only when the game center opened, which jumpToGameCenter never reports as things
        // stand.
        return openSuccess;
    }

    ///endregion


    ///region 强制实名认证
    @Override
    public void doGetVerifiedInfo(Activity activity, UserCenterListener listener) {
        // Verification also waits in the queue, so realNameDisabled sees the fetched config when
        // the request runs.
        mInitHost.enqueue(new UserCenterTask(this, listener, activity));
    }

    private void doFetchVerifiedInfo(UserCenterListener listener, Activity activity) {
        // When real-name checks are disabled, the listener gets success right away with code 1004
        // and a Result built from "success" and 23, and the SDK is not contacted.
        if (realNameDisabled()) {
            listener.onSuccess(1004, new Result("success", 23));
            return;
        }
        // Otherwise the vivo SDK performs the real-name lookup, and its answer goes to a
        // PluginReporter built from the listener.
        VivoUnionSDK.getRealNameInfo(activity, new PluginReporter(listener, 1));

    }

    @Override
    public void exitGame(Activity activity, ExitListener listener) {
        // Exit is queued like login, so it also waits until the config has been fetched.
        mInitHost.enqueue(new UserCenterTask(this, activity, listener, 0));
    }

    private void doExitGame(Activity activity, ExitListener listener) {
        //将退出游戏的回调设置给SDK
        VivoUnionSDK.exit(activity, new ExitCallbackAdapter(
                activity,
                listener));
    }
    ///endregion

    ///region 供延迟任务和回调类调用的入口

    public static void notifyInitComplete(VivoUserCenter center, RequestApiService.AddictedSwitchResult result) {
        // The initUserCenter callback calls this bridge to reach the private onInitComplete.
        center.onInitComplete(result);
    }

    /**
     * 强制实名认证
     *
     * @param center   用户中心实例
     * @param listener 实名认证结果监听器
     * @param activity activity
     */
    public static void fetchVerifiedInfo(VivoUserCenter center, UserCenterListener listener, Activity activity) {
        // Static bridge to the private doFetchVerifiedInfo, for callers outside this class.
        center.doFetchVerifiedInfo(listener, activity);
    }

    public static void forwardLoginResult(LoginAdListener listener, boolean success) {
        // Static bridge to the private deliverLoginResult; passes success to the listener
        // unchanged.
        deliverLoginResult(listener, success);
    }

    /**
     * 通知vivo跳转到论坛
     */
    public static void openLeisureSubject() {
        // Static bridge to the private jumpToForum, which asks the SDK for its forum page.
        jumpToForum();
    }

    public static void forwardLoginSuccess(LoginAdListener listener) {
        // Static bridge that reports a successful login to the listener.
        deliverLoginSuccess(listener);
    }

    public static void exitGameNow(VivoUserCenter center, Activity activity, ExitListener listener) {
        // Static bridge to the private doExitGame.
        center.doExitGame(activity, listener);
    }

    public static OptionalBox getAuthTokenSafety(VivoUserCenter center) {
        // These accessors return the holder objects themselves, so a caller that sets value
        // changes what getUserInfo and getUserSignature report.
        return center.mAuthTokenSafety;
    }

    public static OptionalBox getOpenIdSafety(VivoUserCenter center) {
        return center.mOpenIdSafety;
    }

    public static OptionalBox getUserNameSafety(VivoUserCenter center) {
        return center.mUserNameSafety;
    }
    ///endregion
}

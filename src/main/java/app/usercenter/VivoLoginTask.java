/*
 * A Task that starts the SDK login for the stored activity when run. run() returns nothing and
 * reports no login result itself.
 */
package app.usercenter;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoUnionSDK;

import norrelia.Task;

/**
 * vivo帐号登录任务
 */
public final class VivoLoginTask implements Task {

    public final Activity activity; // 活动对象

    /**
     * 构造方法，创建vivo账号登录任务
     * @param activity 活动对象
     */
    public VivoLoginTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * 使用VivoUnionSDK进行登录操作
     */
    @Override
    public final void run() {
        VivoUnionSDK.login(activity);
    }

}

/*
 * Adapts the SDK exit dialog to UserCenter.ExitListener. Cancelling reports false, and confirming
 * reports true and then ends the game process through AppTool.
 */
package app.usercenter;

import android.app.Activity;

import com.obvavo.core.tool.AppTool;
import com.obvavo.user.UserCenter;
import com.vivo.unionsdk.open.VivoExitCallback;

/**
 * vivo退出通知适配器
 */
public final class ExitCallbackAdapter implements VivoExitCallback {

    public final UserCenter.ExitListener listener; // 退出监听器
    public final Activity activity; // 活动

    /**
     * 构造方法，创建vivo退出通知适配器
     * @param activity 活动对象
     * @param listener 退出监听器
     */
    public ExitCallbackAdapter(Activity activity, UserCenter.ExitListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * 若listener不为null，则调用listener的result(false)方法
     */
    @Override
    public final void onExitCancel() {
        if (listener != null)
            listener.result(false);
    }

    /**
     * 若listener不为null，则调用listener的result(true)方法，然后退出游戏进程
     */
    @Override
    public final void onExitConfirm() {
        if (listener != null)
            listener.result(true);
        // Runs even when listener is null, so confirming ends the process in every case.
        AppTool.exitGameProcess(activity);
    }

}

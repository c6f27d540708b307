/*
 * Forwards a skip event and a login result to static VivoUserCenter methods, handing over the
 * wrapped LoginAdListener each time. A skip goes to forwardLoginSuccess, not to
 * forwardLoginResult.
 */
package app.usercenter;

import com.obvavo.user.UserCenter;
import com.obvavo.vivoAdapter.usercenter.VivoUserCenter;

/**
 * 把广告页跳过和登录结果转交给 VivoUserCenter 的转发器
 */
public final class LoginSkipForwarder implements UserCenter.SkipListener, UserCenter.LoginAdListener {

    public final UserCenter.LoginAdListener listener; // 登录广告监听

    /**
     * 构造方法，创建广告页跳过转发器
     * @param listener 登录广告监听器
     */
    public LoginSkipForwarder(UserCenter.LoginAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSkip() {
        VivoUserCenter.forwardLoginSuccess(this.listener);
    }

    @Override
    public void result(boolean success) {
        VivoUserCenter.forwardLoginResult(this.listener, success);
    }

}

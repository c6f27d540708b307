package app.usercenter;

import com.obvavo.vivoAdapter.usercenter.VivoUserCenter;
import com.vivo.unionsdk.open.VivoAccountCallback;

/**
 * vivo帐号登录回调
 */
public final class VivoLoginCallback implements VivoAccountCallback {

    public final VivoUserCenter userCenter; // vivo用户中心
    public final LoginSkipForwarder listener; // 登录结果转发器

    /**
     * 构造方法，创建vivo账号登录回调
     * @param userCenter vivo用户中心对象
     * @param listener 登录结果转发器
     */
    public VivoLoginCallback(VivoUserCenter userCenter, LoginSkipForwarder listener) {
        this.userCenter = userCenter;
        this.listener = listener;
    }

    /**
     * 保存用户名、openId 和 authToken，然后通知登录成功
     * @param userName 用户名
     * @param openId 用户 openId
     * @param authToken 用户 authToken
     */
    @Override
    public final void onVivoAccountLogin(String userName, String openId, String authToken) {
        VivoUserCenter userCenter = this.userCenter;
        // Name, openId and token are stored before result(true). Code reacting to the result can
        // then read them.
        VivoUserCenter.getUserNameSafety(userCenter).value = userName;
        VivoUserCenter.getOpenIdSafety(userCenter).value = openId;
        VivoUserCenter.getAuthTokenSafety(userCenter).value = authToken;
        listener.result(true);
    }

    /**
     * 调用 result(false)
     */
    @Override
    public final void onVivoAccountLoginCancel() {
        // A cancelled login is reported the same as a failure.
        listener.result(false);
    }

    /**
     * 调用 result(false)
     * @param mode 退出登录的方式
     */
    @Override
    public final void onVivoAccountLogout(int mode) {
        // A logout also reports false, whatever the mode.
        listener.result(false);
    }

}

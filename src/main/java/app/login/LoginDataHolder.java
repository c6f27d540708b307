package app.login;

import com.obvavo.vivoAdapter.ad.report.LoginData;

import com.google.gson.reflect.TypeToken;

/**
 * LoginData 的泛型类型标记
 */
public final class LoginDataHolder extends TypeToken<LoginData> {
}

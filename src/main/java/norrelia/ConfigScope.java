/*
 * Acts as a main-thread coroutine scope that also serves values from a lazily loaded JSON config.
 * Every getter calls getPlatformConfig, which triggers the load on first use, and reads the nested
 * "platformConf" object, falling back to a default when the config, that object or the key is
 * missing. getGameName, getCopyrightInfo and getAgeLevel simply forward to getAppName,
 * getCopyrightText and getAge.
 */
package norrelia;

import app.common.AppHelper;
import kotlin.coroutines.CoroutineContext;
import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.json.JSONObject;

public final class ConfigScope implements CoroutineScope {
    /**
     * Shared lazily across instances; nothing in this class reads it.
     */
    public static final Lazy configValue = AppHelper.createLazy(ConfJsonLoader.SCOPE_SUPPLIER);

    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public final Object config;

    public ConfigScope() {
        // Typed as Object, so getPlatformConfig casts it back to Lazy on each read.
        config = AppHelper.createLazy(new ConfJsonLoader(0, 1));
    }

    /**
     * Returns 8 when the config, platformConf or its age key is missing; a config with "age": 12
     * returns 12.
     */
    public final int getAge() {
        JSONObject cfg = getPlatformConfig();
        if (cfg != null) {
            JSONObject inner = cfg.optJSONObject("platformConf");
            if (inner != null) {
                return inner.optInt("age", 8);
            }
        }
        return 8;
    }

    public final JSONObject getPlatformConfig() {
        Lazy holder = (Lazy) config;
        return (JSONObject) holder.getValue();
    }

    public final String getCopyrightText() {
        JSONObject cfg = getPlatformConfig();
        JSONObject inner = null;
        if (cfg != null) {
            inner = cfg.optJSONObject("platformConf");
        }
        String appName;
        if (inner != null) {
            appName = inner.optString("pkgAppName", "");
        } else {
            appName = null;
        }
        if (appName == null) {
            appName = "";
        }

        String registerNumber;
        if (inner != null) {
            registerNumber = inner.optString("copyrightRegister", "");
        } else {
            registerNumber = null;
        }
        if (registerNumber == null) {
            registerNumber = "";
        }

        String owner;
        if (inner != null) {
            owner = inner.optString("copyrightOwner", "");
        } else {
            owner = null;
        }

        return "软件名称：《" + appName + "》 著作权人：" + ((owner != null) ? owner : "") + " 著作权登记号：" + registerNumber;
    }
    /**
     * Returns "" rather than null when the name cannot be found.
     */
    public final String getAppName() {
        JSONObject cfg = getPlatformConfig();
        String appName = null;
        if (cfg != null) {
            JSONObject inner = cfg.optJSONObject("platformConf");

            if (inner != null) {
                appName = inner.optString("pkgAppName", "");
            }
        }

        if (appName == null) {
            return "";
        } else {
            return appName;
        }
    }

    /**
     * Names the logo page uses for getAppName, getCopyrightText and getAge.
     */
    public final String getGameName() {
        return getAppName();
    }

    public final String getCopyrightInfo() {
        return getCopyrightText();
    }

    public final int getAgeLevel() {
        return getAge();
    }

    /**
     * Uses the MainScope's context, so coroutines launched here run on the main dispatcher under a
     * supervisor job.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}

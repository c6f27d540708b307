/*
 * Holds a kind code and an untyped payload, and acts as whichever callback the kind selects: a
 * Gson object constructor, an error or show relay to an ad listener, a channel-read or real-name
 * result relay, or a function wrapper. Each method casts the payload to the type it expects, so a
 * payload of the wrong type fails with a ClassCastException only when that method runs. The shared
 * instance from getInstance has kind 0 and a HashMap payload. It also serves the static plugin
 * reports: reportLoad either sends its map at once or parks it there under "244", and
 * reportDownload always tries to send.
 */
package apk.util;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import ad.session.ActivityListener;
import ad.session.ErrorInfo;
import ad.session.BannerListener;
import ad.session.InterstitialEventListener;
import ad.session.InterstitialListener;
import ad.session.NativeEventListener;
import ad.session.NativeListener;
import ad.session.NativeViewListener;
import ad.session.RewardEventListener;
import ad.session.SplashEventListener;
import app.ads3.AdInitHelperHolder;
import app.compat.StringUtils;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.result.Result;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Multi-purpose callback; {@code kind} selects which behaviour applies to {@code payload}.
 */
public final class PluginReporter implements VivoRealNameInfoCallback, ObjectConstructor, com.vivo.unionsdk.r.b {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile PluginReporter instance;
    public final int kind;
    /**
     * Not final, because getInstance sets it after the int constructor leaves it null.
     */
    public Object payload;

    public PluginReporter() {
        // putActivity expects a LinkedHashMap payload.
        kind = 3;
        payload = new LinkedHashMap<>();
    }

    public static PluginReporter getInstance() {
        if (instance == null) {
            synchronized (PluginReporter.class) {
                if (instance == null) {
                    // The int constructor leaves the payload null, so the map is set before the
                    // instance is published.
                    PluginReporter reporter = new PluginReporter(0);
                    reporter.payload = new HashMap<>();
                    instance = reporter;
                }
            }
        }
        return instance;
    }

    public static void reportLoad(Application application, String reason, long startTime, int status, boolean reportNow) {
        HashMap<String, String> map = new HashMap<>();
        com.vivo.adloadsdk.manager.entity.f_2 readyPlugin = LightApp.getInstance().getReadyPlugin();
        map.put("pluginSv", String.valueOf(readyPlugin.a_5));
        map.put("pluginSvN", String.valueOf(readyPlugin.b_3));
        map.put("pluginApiVersion", String.valueOf(readyPlugin.c_3));
        // Only a failed load, status -1, carries the reason.
        if (status == -1) {
            map.put("reason", reason);
        }
        // Elapsed time since startTime; for example, a start at 1000 ms and a report at 1450 ms
        // give "450".
        map.put("loadTime", String.valueOf(System.currentTimeMillis() - startTime));
        map.put("pluginLoadStatus", String.valueOf(status));
        map.put("strategyId", String.valueOf(readyPlugin.g));
        // When reportNow is true the map is sent at once. Otherwise it is parked on the shared
        // instance under "244", and a later deferred call replaces it, because a HashMap keeps one
        // value per key.
        if (reportNow) {
            // The result is unused; the call only makes sure the shared instance exists.
            getInstance();
            // Any failure to load the plugin or to report is swallowed, so the caller never sees
            // it.
            try {
                PluginInterface plugin = (PluginInterface) ApkUtils.loadPluginObject(application);
                if (plugin != null) {
                    plugin.reportPlugin("244", map);
                }
            } catch (Exception e) {
            }
            return;
        }
        ((HashMap) getInstance().payload).put("244", map);
    }

    public static void reportDownload(String version, String versionName, String apiVersion, String reason, String strategyId, int status, boolean resumed) {
        HashMap<String, String> params = StringUtils.pairMap("dlPluginSv", version, "dlPluginSvN", versionName);
        params.put("dlPluginApiVersion", apiVersion);
        params.put("cfrom", "242");
        params.put("pluginDlStatus", String.valueOf(status));
        // Only a failed download, status 0, carries the reason.
        if (status == 0) {
            params.put("reason", reason);
        }
        // A null strategyId becomes the text "null".
        params.put("strategyId", String.valueOf(strategyId));
        // A resumed download is sent as "1", any other as "0".
        params.put("isBreakpointDl", resumed ? "1" : "0");
        getInstance();
        try {
            Application application = AdInitHelperHolder.INSTANCE.application;
            // Without an application nothing is sent and the report is lost.
            if (application != null) {
                PluginInterface plugin = (PluginInterface) ApkUtils.loadPluginObject(application);
                if (plugin != null) {
                    plugin.reportPlugin(params);
                }
            }
        } catch (Exception e) {
        }
    }

    private final void doNothing() {}

    private final void ignore() {}

    private final void skip() {}

    private final void pass() {}

    /**
     * Copies the map first, so a null map yields no view instead of an exception.
     */
    private final void dispatchViewShow(Map map) {
        HashMap copy = new HashMap<>();
        if (map != null) {
            copy.putAll(map);
        }
        Object viewValue;
        synchronized (copy) {
            viewValue = copy.get("adView");
        }
        // The entry is passed on only if it is a View; a missing entry or one of another type
        // becomes null.
        View view = (View) (viewValue == null || !View.class.isAssignableFrom(viewValue.getClass()) ? null : viewValue);
        ((NativeViewListener) payload).onShown(view);
    }

    @Override
    public Object construct() {
        // Gson calls this for each object it creates; the work happens in createInstance.
        return createInstance();
    }

    public Object createInstance() {
        // Kind 4 builds an object from a stored constructor; every other kind treats the payload
        // as an EnumSet type.
        switch (kind) {
            case 4:
                {
                    Constructor constructor = (Constructor) this.payload;
                    try {
                        // Passing null as the varargs array calls the constructor with no
                        // arguments.
                        return constructor.newInstance(null);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
                    } catch (InvocationTargetException e) {
                        // Rethrows the exception raised inside the constructor rather than the
                        // reflection wrapper around it.
                        throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            default:
                {
                    Type type = (Type) this.payload;
                    if (!(type instanceof ParameterizedType)) {
                        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                    }
                    // For a type such as EnumSet<TimeUnit>, the first argument is TimeUnit.class
                    // and the result is an empty set of that enum. A wildcard or type-variable
                    // argument fails the Class check.
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (!(argument instanceof Class)) {
                        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                    }
                    return EnumSet.noneOf((Class) argument);
                }
        }
    }

    /**
     * The whole argument array goes to the function as its single input, and the function's result
     * is dropped.
     */
    public void invoke(Object... args) {
        ((Function) payload).apply(args);
    }

    /**
     * The names the ad sessions use: a command to the session (invoke), an error to the load
     * listener (onError), the activity into the parameter map (putActivity).
     */
    public void apply2(Object... args) {
        invoke(args);
    }

    public void notifyError(ErrorInfo error) {
        onError(error);
    }

    public void setActivity(Activity activity) {
        putActivity(activity);
    }

    /**
     * Marks an identifier read as finished. Payload must be a boolean array; only its first slot
     * is set.
     */
    public void setFlag() {
        ((boolean[]) payload)[0] = true;
    }

    /**
     * The kinds the load requests use: 7 banner, 8 interstitial, 9 reward video, 10 native; any
     * other kind is taken as the splash (container) listener, so a mismatched payload fails the
     * cast.
     */
    public void onError(ErrorInfo error) {
        // By the casts: 7 goes to the banner listener, 8 to the native listener, 10 to the
        // activity listener, 9 to the splash event listener, and any other kind to the
        // interstitial event listener.
        switch (kind) {
            case 7:
                ((BannerListener) payload).onLoadFailed(error);
                return;
            case 8:
                ((NativeListener) payload).onLoadFailed(error);
                return;
            case 10:
                ((ActivityListener) payload).onLoadFailed(error);
                return;
            case 9:
                ((SplashEventListener) payload).onLoadFailed(error);
                return;
            default:
                ((InterstitialEventListener) payload).onLoadFailed(error);
                return;
        }
    }

    /**
     * Kind 11 goes to the splash (container) listener, 12 and 14 to the banner and interstitial
     * listeners, 15 to the native view listener, the only one given the view, and any other kind
     * to the reward video listener (the kinds bridge.ValueCallback uses).
     */
    public void onShow(Map map) {
        // By the casts: 11 goes to the native event listener, 12 and 14 to the interstitial
        // listener, 15 to the native view listener through dispatchViewShow, and any other kind to
        // the reward event listener.
        switch (kind) {
            case 11:
                {
                    HashMap copy = new HashMap<>();
                    if (map != null) {
                        copy.putAll(map);
                    }
                    Object activityValue;
                    synchronized (copy) {
                        activityValue = copy.get("adActivity");
                    }
                    Object none = null;
                    Activity activity = (Activity) (activityValue == null || !Activity.class.isAssignableFrom(activityValue.getClass()) ? null
                            : activityValue);
                    Object viewValue;
                    synchronized (copy) {
                        viewValue = copy.get("adView");
                    }
                    View view = (View) (viewValue != null && View.class.isAssignableFrom(viewValue.getClass()) ? viewValue : none);
                    ((NativeEventListener) payload).onShown();
                    return;
                }
            case 12:
                {
                    HashMap copy = new HashMap<>();
                    if (map != null) {
                        copy.putAll(map);
                    }
                    Object viewValue;
                    synchronized (copy) {
                        viewValue = copy.get("adView");
                    }
                    View view = (View) (viewValue == null || !View.class.isAssignableFrom(viewValue.getClass()) ? null : viewValue);
                    ((InterstitialListener) payload).onShown();
                    return;
                }
            case 14:
                {
                    HashMap copy = new HashMap<>();
                    if (map != null) {
                        copy.putAll(map);
                    }
                    Object activityValue;
                    synchronized (copy) {
                        activityValue = copy.get("adActivity");
                    }
                    Object none = null;
                    Activity activity = (Activity) (activityValue == null || !Activity.class.isAssignableFrom(activityValue.getClass()) ? null
                            : activityValue);
                    Object viewValue;
                    synchronized (copy) {
                        viewValue = copy.get("adView");
                    }
                    View view = (View) (viewValue != null && View.class.isAssignableFrom(viewValue.getClass()) ? viewValue : none);
                    ((InterstitialListener) payload).onShown();
                    return;
                }
            case 15:
                dispatchViewShow(map);
                return;
            default:
                {
                    HashMap copy = new HashMap<>();
                    if (map != null) {
                        copy.putAll(map);
                    }
                    Object activityValue;
                    synchronized (copy) {
                        activityValue = copy.get("adActivity");
                    }
                    Object none = null;
                    Activity activity = (Activity) (activityValue == null || !Activity.class.isAssignableFrom(activityValue.getClass()) ? null
                            : activityValue);
                    Object viewValue;
                    synchronized (copy) {
                        viewValue = copy.get("adView");
                    }
                    View view = (View) (viewValue != null && View.class.isAssignableFrom(viewValue.getClass()) ? viewValue : none);
                    ((RewardEventListener) payload).onShown();
                    return;
                }
        }
    }

    /**
     * Stores the activity in the LinkedHashMap payload under the fixed integer key, replacing any
     * activity stored before.
     */
    public void putActivity(Activity activity) {
        ((LinkedHashMap) payload).put(-1200300157, activity);
    }

    @Override
    public void onDataLoadFailed(com.vivo.unionsdk.r.a error) {
        // A null error is not logged, but the reader is still answered with an empty result, so it
        // gets exactly one call either way.
        if (error != null) {
            LOG.e("NetChannelReader", "requestChannelInfo, error = " + error.OooO0O0() + ", error code = " + error.OooO00o());
        }
        ((com.vivo.unionsdk.k.b) payload).onReadResult("");
    }

    @Override
    public void onDataLoadSucceeded(com.vivo.unionsdk.r.h_2 entity) {
        String channel;
        // An entity of any other type, including null, counts as a parse error and gives the same
        // empty result as a failure.
        if (entity instanceof com.vivo.unionsdk.k.e_2) {
            com.vivo.unionsdk.k.e_2 channelEntity = (com.vivo.unionsdk.k.e_2) entity;
            channel = channelEntity.OooO0OO();
            // Only whether a channel is present is logged, not its value.
            boolean hasChannel = !TextUtils.isEmpty(channel);
            LOG.i("NetChannelReader",
                    "requestChannelInfo, msg = " + channelEntity.OooO0Oo() + ", code = " + channelEntity.OooO00o() + ", hasChannel = " + hasChannel);
        } else {
            LOG.d("NetChannelReader", "requestChannelInfo, entity parse error!");
            channel = "";
        }
        ((com.vivo.unionsdk.k.b) payload).onReadResult(channel);
    }

    @Override
    public void onGetRealNameInfoFailed() {
        UserCenterListener listener = (UserCenterListener) this.payload;
        if (listener != null) {
            // The failure goes to onSuccess with code 1004 and a "failed" result carrying 1000; a
            // null listener makes it silent.
            listener.onSuccess(1004, new Result("failed", 1000));
        }
    }

    @Override
    public void onGetRealNameInfoSucc(boolean verified, int age) {
        UserCenterListener listener = (UserCenterListener) this.payload;
        // Verified users go to onSuccess with their age, unverified ones to onFailed with -1, and
        // a null listener makes both silent.
        if (verified) {
            if (listener != null) {
                listener.onSuccess(1004, new Result("success", age));
                return;
            }
        } else if (listener != null) {
            listener.onFailed(1004, new Result("failed", -1));
        }
    }

    public PluginReporter(int kind) {
        // The payload stays null here, so it must be set before any method that reads it runs.
        this.kind = kind;
    }

    public PluginReporter(Object function) {
        kind = 13;
        // The cast makes an argument that is not a Function fail here at construction rather than
        // later in invoke.
        payload = (Function) function;
    }

    public PluginReporter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}

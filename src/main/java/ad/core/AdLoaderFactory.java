/*
 * Resolves which ad platform adapter the app uses and caches it in a process-wide AtomicReference.
 * getAdapter is the synchronized entry point: it calls loadAdapter, which maps the platform
 * reported by AndroidApplication to an adapter class name, creates that class by reflection and
 * stores it. If that fails for any reason, a FallbackAdApiFactory is cached instead.
 * validatePlatform reads details of an ad for event codes 1 to 5 and rejects any other code.
 */
package ad.core;

import norrelia.OptionalBox;

import app.ads.adapter.FallbackAdApiFactory;

import com.obvavo.core.AndroidApplication;

import java.util.concurrent.atomic.AtomicReference;

import ads2.Ad;

public abstract class AdLoaderFactory {

    // 缓存具体实现类
    public static final AtomicReference adapterInstance = new AtomicReference();


    /**
     * 尝试加载具体实现类
     */
    public static AdApiFactory loadAdapter() throws ClassNotFoundException, IllegalAccessException, InstantiationException {


        // Later calls return the cached adapter, so the platform lookup and the reflection run
        // only until one instance has been stored.
        AdApiFactory adapter = (AdApiFactory) adapterInstance.get();
        if (adapter==null) {
            String adapterName = "";
            // Any platform outside the five named cases maps to the fail loader class.
            switch (AndroidApplication.queryAdPlatform()) {
                case XIAOMI:
                    adapterName = "com.obvavo.xiaomiAdapter.ad.MiAdLoader";
                    break;
                case OPPO:
                    adapterName = "com.obvavo.oppoadapter.ad.OppoAdLoader";
                    break;
                case VIVO:
                    adapterName = "com.obvavo.vivoAdapter.ad.VivoAdLoader";
                    break;
                case HUAWEI:
                    adapterName = "com.obvavo.huaweiAdapter.ad.HuaweiAdLoader";
                    break;
                case HONOR:
                    adapterName = "com.obvavo.honorAdapter.ad.HonorAdLoader";
                    break;
                default:
                    adapterName = "com.obvavo.ads.fail.FailAdLoader";
                    break;
            }
            // 通过反射实例化对应平台的广告加载器
            adapter = (AdApiFactory) Class.forName(adapterName).newInstance();
            adapterInstance.set(adapter);
        }


        return adapter;
    }

    /**
     * 加载广告具体api实现
     */
    public static synchronized AdApiFactory getAdapter() {
        AdApiFactory adapter = null;

        // Catching Throwable also covers a ClassCastException or a linkage error, so this method
        // always returns a non-null factory.
        try {
            adapter = loadAdapter();
        }
        catch (Throwable e) {
            adapter = new FallbackAdApiFactory();
            // The fallback is cached, so later calls get it back from loadAdapter instead of
            // retrying the reflective load.
            adapterInstance.set(adapter);
        }

        return adapter;
    }

    /**
     * 事件类型须为 1 到 5，否则抛出异常
     */
    public static void validatePlatform(int event, Ad adapter, OptionalBox adData){
        // adapter and adData are dereferenced in every accepted case, so a null in either raises
        // NullPointerException.
        switch (event) {
            case 1:
                adapter.getClass();
                Integer.toHexString(adapter.hashCode());
                adData.toString();
                adapter.getPlacementId();
                return;
            case 2:
                adapter.getClass();
                Integer.toHexString(adapter.hashCode());
                adData.toString();
                adapter.getPlacementId();
                return;
            case 3:
                adapter.getClass();
                Integer.toHexString(adapter.hashCode());
                adData.toString();
                adapter.getPlacementId();
                return;
            case 4:
                adapter.getClass();
                Integer.toHexString(adapter.hashCode());
                adData.toString();
                adapter.getPlacementId();
                return;
            case 5:
                adapter.getClass();
                Integer.toHexString(adapter.hashCode());
                adData.toString();
                adapter.getPlacementId();
                return;
            default:
                // throw null raises a NullPointerException, and that is how event codes outside 1
                // to 5 are rejected.
                throw null;
        }
    }

}

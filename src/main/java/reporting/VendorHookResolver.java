/*
 * At class load, picks one collection factory as the hook from the API level and the device
 * manufacturer, and exposes it through a single shared instance. hook stays null when no rule
 * matches, so code reading it must allow for null.
 */
package reporting;

import android.os.Build;

import app.compat2.CollectionFactory;
import collections.readonly.CoroutineUtils;

public final class VendorHookResolver {
    public static final VendorHookResolver INSTANCE = new VendorHookResolver();
    public final CollectionFactory hook;

    public VendorHookResolver() {
        int sdkInt = Build.VERSION.SDK_INT;
        CollectionFactory collectionFactory = null;
        // API 28 and up use factory 1 whatever the manufacturer.
        if (sdkInt >= Build.VERSION_CODES.P) {
            collectionFactory = new CollectionFactory(1);
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            if ("huawei".equals((String) CoroutineUtils.getInstance().manufacturer)) {
                collectionFactory = new CollectionFactory(2);
            } else if ("oppo".equals((String) CoroutineUtils.getInstance().manufacturer)) {
                collectionFactory = new CollectionFactory(4);
            } else if ("vivo".equals((String) CoroutineUtils.getInstance().manufacturer)) {
                collectionFactory = new CollectionFactory(2);
            } else if ("xiaomi".equals((String) CoroutineUtils.getInstance().manufacturer)) {
                collectionFactory = new CollectionFactory(3);
            }
        }
        this.hook = collectionFactory;
    }
}

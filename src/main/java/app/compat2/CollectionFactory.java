/*
 * Holds one int kind that picks a behaviour in each of its two methods. As a Gson
 * ObjectConstructor, construct returns a new empty collection: kinds 5 to 12 map to a concurrent,
 * sorted, linked or array-backed type, and any other kind yields a ConcurrentSkipListMap.
 * applyWindowFlags changes an activity's window only for kinds 1 to 3, and does nothing for any
 * other kind.
 */
package app.compat2;

import app.compat.NotificationHelper;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class CollectionFactory implements ObjectConstructor {
    /**
     * Shared by both methods, so one instance serves only one of the two roles: kinds 1 to 3 act
     * on windows and kinds 5 to 12 build collections.
     */
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    public void applyWindowFlags(Activity activity) {
        switch (kind) {
            case 1: {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attrs = window.getAttributes();
                NotificationHelper.adjustLayoutParams(attrs);
                // The attributes are edited on a copy taken from the window, so they must be set
                // back for the change to apply.
                window.setAttributes(attrs);
                // Lets content lay out under the system bars, with insets that stay stable as the
                // bars show or hide.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                return;
            }
            case 2: {
                // Vendor flag set through LayoutParamsEx, ignored where the class is missing
                try {
                    Window window = activity.getWindow();
                    Class<?> cls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                    // The vendor class is loaded by name and wraps the window's current
                    // attributes; on devices without it, forName throws and the catch below ends
                    // this case.
                    Object exObj = cls.getConstructor(new Class[]{WindowManager.LayoutParams.class}).newInstance(new Object[]{window.getAttributes()});
                    cls.getMethod("addHwFlags", new Class[]{int.class}).invoke(exObj, new Object[]{0X10000});
                    // Asks the window manager to lay out the decor view again with its current
                    // params after the flag has been added.
                    window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
                } catch (Throwable ignored) {
                }
                return;
            }
            case 3: {
                // Hidden Window.addExtraFlags(int), ignored where it does not exist
                try {
                    // Integer.TYPE is the primitive int class, so the lookup matches
                    // addExtraFlags(int) and not addExtraFlags(Integer).
                    Class<?>[] signature = {Integer.TYPE};
                    Method addExtraFlags = Window.class.getMethod("addExtraFlags", signature);
                    // The boxed Integer is unboxed by reflection to match the int parameter; where
                    // the method is absent, getMethod throws NoSuchMethodException and the catch
                    // swallows it.
                    addExtraFlags.invoke(activity.getWindow(), (Object) 0x700);
                } catch (Exception e) {
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    private void applyFlags(Activity activity) {
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 5:
                return new ConcurrentHashMap();
            case 6:
                return new TreeMap();
            case 7:
                return new LinkedHashMap();
            case 8:
                return new LinkedTreeMap();
            case 9:
                return new TreeSet();
            case 10:
                return new LinkedHashSet();
            case 11:
                return new ArrayDeque();
            case 12:
                return new ArrayList();
            default:
                // Kinds 0 to 4 and any unlisted value also reach this branch.
                return new ConcurrentSkipListMap();
        }
    }
}

// Stand-in for outside code: the ad SDK's reflection helpers. Failures give null.
package com.vivo.mobilead.utils;

public final class ReflectUtils {
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object invokeStaticMethod(Class<?> cls, String name, Class<?>[] types, Object[] args) {
        try {
            return cls.getMethod(name, types == null ? new Class[0] : types).invoke(null, args);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        try {
            return target.getClass().getMethod(name, types == null ? new Class[0] : types).invoke(target, args);
        } catch (Throwable t) {
            return null;
        }
    }
}

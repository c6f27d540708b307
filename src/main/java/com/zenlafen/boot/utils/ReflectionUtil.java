/*
 * getMethod finds only public methods, inherited ones included, and an exception thrown inside the
 * call arrives wrapped in InvocationTargetException.
 */
package com.zenlafen.boot.utils;

import java.lang.reflect.Method;

/** Calls methods by name. */
public final class ReflectionUtil {

    /** Calls the public no-argument method of that name on target; throws when it is absent. */
    public static Object invokeMethod(Object target, String methodName) throws Exception {
        Method method = target.getClass().getMethod(methodName);
        return method.invoke(target);
    }
}

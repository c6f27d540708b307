package kotlin.jvm.internal;

import app.func.Consumer5;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import kotlin.Function;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;

import java.util.List;

/**
 * Runtime cast checks for Kotlin list and function types that fail with a ClassCastException whose
 * stack trace goes through Intrinsics.sanitizeStackTrace.
 */
public abstract class v_2 {

    /**
     * Casts to List. An object carrying KMappedMarker but not KMutableList fails with a
     * ClassCastException naming kotlin.collections.MutableList.
     */
    public static List a(Object list) {
        // A read-only Kotlin mapped list implements List, yet it is rejected here before the plain
        // cast.
        if (list instanceof KMappedMarker && !(list instanceof KMutableList)) {
            d(list, "kotlin.collections.MutableList");
        }
        try {
            return (List) list;
        } catch (ClassCastException e) {
            Intrinsics.sanitizeStackTrace(e, v_2.class.getName());
            throw e;
        }
    }

    public static void d(Object fromClass, String toClass) {
        // A null value yields the message "null cannot be cast to ...".
        String fromString = fromClass == null ? "null" : fromClass.getClass().getName();
        ClassCastException e = new ClassCastException(fromString + " cannot be cast to " + toClass);
        Intrinsics.sanitizeStackTrace(e, v_2.class.getName());
        throw e;
    }

    /**
     * Null always passes. b(2, f) with f a plain Function1 throws "... cannot be cast to
     * kotlin.jvm.functions.Function2".
     */
    public static void b(int arity, Object instance) {
        if (instance != null && !c(arity, instance)) {
            d(instance, "kotlin.jvm.functions.Function" + arity);
        }
    }

    public static boolean c(int arity, Object instance) {
        if (!(instance instanceof Function)) {
            return false;
        }
        int functionArity;
        // Checks run in order, so a g_2's own getArity wins over marker interfaces; Consumer5
        // counts as 5 and any other Function gives -1. For example, a Function1 yields 1, so c(1,
        // f) is true and c(2, f) is false.
        if (instance instanceof g_2) {
            functionArity = ((g_2) instance).getArity();
        } else if (instance instanceof Function0) {
            functionArity = 0;
        } else if (instance instanceof Function1) {
            functionArity = 1;
        } else if (instance instanceof Function2) {
            functionArity = 2;
        } else if (instance instanceof Function3) {
            functionArity = 3;
        } else if (instance instanceof Function4) {
            functionArity = 4;
        } else if (instance instanceof Consumer5) {
            functionArity = 5;
        } else {
            functionArity = -1;
        }
        return functionArity == arity;
    }
}

package ad.config;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

/**
 * Holds one value that is created while this class initializes and is then shared by every reader.
 */
public final class ValueHolder {
    public static final Object value;

    static {
        // Loads the enum class before the value is created.
        LazyThreadSafetyMode[] modes = LazyThreadSafetyMode.values();
        // This runs once, on first use of the class, and later reads get the same object.
        value = LazyKt.lazy(ValueHolder$value$2.INSTANCE);
    }
}

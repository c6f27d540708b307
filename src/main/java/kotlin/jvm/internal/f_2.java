package kotlin.jvm.internal;

import kotlin.Function;

/**
 * Implemented by objects that hand back an underlying Function.
 */
public interface f_2 {
    Function getFunctionDelegate();
}

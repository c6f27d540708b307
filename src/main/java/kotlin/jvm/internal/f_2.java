/*
 * Interface for objects that supply a kotlin Function through getFunctionDelegate.
 */
package kotlin.jvm.internal;

import kotlin.Function;

public interface f_2 {
    Function getFunctionDelegate();
}

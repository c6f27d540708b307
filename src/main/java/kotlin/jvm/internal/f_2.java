package kotlin.jvm.internal;

import exceptions.FunctionBase;

/**
 * Implemented by objects that hand back an underlying FunctionBase.
 */
public interface f_2 {
    FunctionBase getFunctionDelegate();
}

/*
 * Callback for user-center calls; UserCenterManager passes a code together with a Result that
 * holds a message and the same number.
 */
package com.obvavo.user;

import com.obvavo.user.result.Result;

/**
 * Outcome of a user-center call. A skipped login reaches onSkip, which does nothing unless
 * overridden.
 */
public interface UserCenterListener {
    void onSuccess(int code, Result result);

    void onFailed(int code, Result result);

    default void onSkip(int code, Result result) {
    }
}

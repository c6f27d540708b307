/*
 * Receives the outcome of a request: either a parsed Result or a failure message.
 */
package app.net;

import com.obvavo.core.net.Result;

public interface ResultListener {
    void onFailed(String str);

    void onResult(Result result);
}

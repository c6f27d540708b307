/*
 * Continuation frame for fetchAdConfig. It stores the resumed value and a state word, then
 * re-enters fetchAdConfig with itself as the continuation.
 */
package ads.task;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import exceptions.SuccessResult;

public final class ConfigFetchCoroutine extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final AdReporter configManager;

    public ConfigFetchCoroutine(AdReporter configManager, ContinuationImpl completion) {
        super(completion);
        this.configManager = configManager;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the sign bit, which makes stateBits negative before the re-entry. Null is passed as
        // the first argument.
        stateBits |= Integer.MIN_VALUE;
        Object config = configManager.fetchAdConfig(null, this);
        // The suspended marker is returned unwrapped, so the caller also suspends.
        if (config == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return config;
        }
        // a finished call is handed back wrapped as a successful result
        return new SuccessResult(config);
    }
}

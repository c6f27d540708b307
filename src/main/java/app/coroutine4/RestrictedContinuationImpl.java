package app.coroutine4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Base class for continuations with restricted suspension. A completion running in any context other than
 * [EmptyCoroutineContext] is rejected.
 */
public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
  public RestrictedContinuationImpl(Continuation<Object> completion) {
    super(completion);
    // A null completion skips this check; otherwise only the shared EmptyCoroutineContext instance
    // passes, compared by identity.
    if (completion != null) {
      if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
        throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
    }
  }

  @Override
  public CoroutineContext getContext() {
    // Always empty, whatever context the completion has.
    return EmptyCoroutineContext.INSTANCE;
  }
}

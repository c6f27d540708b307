/*
 * Continuation state for AgreementRepository.fetchLinkConf. When resumed, it stores the result,
 * sets the sign bit of label, and calls fetchLinkConf again with itself. COROUTINE_SUSPENDED is
 * passed straight back, and any other return value is wrapped in SuccessResult.
 */
package app.coroutine;

import app.coroutine4.ContinuationBase;
import exceptions.SuccessResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final AgreementRepository owner;

   public SuspendContinuation(AgreementRepository repository, ContinuationBase completion) {
      super(completion);
      this.owner = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object suspend = AgreementRepository.fetchLinkConf(this.owner, null, null, SuspendContinuation.this);
      return suspend == CoroutineSingletons.COROUTINE_SUSPENDED ? suspend : new SuccessResult(suspend);
   }
}

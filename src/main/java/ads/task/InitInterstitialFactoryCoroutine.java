/*
 * Coroutine body that passes an activity and an ad list to IntersAdFactory.initFactory and then
 * completes with Unit. Its activity, factory and list are fixed at construction, and create copies
 * them into each new run, so repeated starts reuse the same inputs.
 */
package ads.task;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.obvavo.ads.factory3.IntersAdFactory;
import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class InitInterstitialFactoryCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

  public final Activity activity;
  public final IntersAdFactory factory;
  public final List adList;
    public InitInterstitialFactoryCoroutine(IntersAdFactory factory,
                                            Activity activity,
                                            List list,
                                            Continuation completion) {
    super(2, completion);
    this.factory = factory;
    this.activity = activity;
    this.adList = list;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new InitInterstitialFactoryCoroutine(factory, activity, adList, completion);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    // The scope is cast and dropped, and the fresh instance is resumed right away with Unit.
    return ((InitInterstitialFactoryCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

    @Override
  public final Object invokeSuspend(Object result) {
          ResultKt.throwOnFailure(result);
      // Because throwOnFailure runs first, initFactory is skipped when the coroutine resumes with
      // a failure.
      factory.initFactory(activity, adList);
    return Unit.INSTANCE;
  }
}

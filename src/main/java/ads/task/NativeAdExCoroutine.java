/*
 * Coroutine body that builds a native ad. NativeAdExFactory turns the dto into a MapWrapper of
 * parameters, and a NativeAdWrapper created from the activity and those parameters is returned as
 * the coroutine's result. The activity, factory and dto are fixed at construction and copied into
 * every instance that create produces.
 */
package ads.task;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ads2.NativeAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.NativeAdExFactory;
import com.obvavo.core.tool.MapWrapper;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class NativeAdExCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

  public final Activity activity;
  public final NativeAdExFactory factory;
  public final AdChannelGameDTO dto;
    public NativeAdExCoroutine(NativeAdExFactory factory,
                               Activity activity,
                               AdChannelGameDTO dto,
                               Continuation completion) {
    super(2, completion);
    this.activity = activity;
    this.factory = factory;
      this.dto = dto;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new NativeAdExCoroutine(factory, activity, dto, completion);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    // The scope is cast and then ignored by create, and the new instance runs with Unit as its
    // input.
    return ((NativeAdExCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
          ResultKt.throwOnFailure(result);
    // Because this follows throwOnFailure, neither the parameters nor the wrapper are built when
    // the resume carries a failure.
    MapWrapper params = factory.createTargetAdParams(dto);
    NativeAdWrapper ret = new NativeAdWrapper(activity, params);
    return ret;
  }
}

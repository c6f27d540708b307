/*
 * Coroutine body that builds a banner ad. It asks the AdFactoryHub to turn an AdChannelGameDTO
 * into a MapWrapper of parameters, creates a BannerAdView from the activity and those parameters,
 * and returns that view as the coroutine's result.
 */
package ads.task;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ads2.BannerAdView;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.AdFactoryHub;
import com.obvavo.core.tool.MapWrapper;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class CreateAdApiCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

  public final Activity activity;
  public final AdFactoryHub factoryHolder;
  public final AdChannelGameDTO dto;
    public CreateAdApiCoroutine(Activity activity,
                                AdFactoryHub factoryHolder,
                                AdChannelGameDTO dto,
                                Continuation completion) {
    super(2, completion);
    this.activity = activity;
    this.factoryHolder = factoryHolder;
    this.dto = dto;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new CreateAdApiCoroutine(activity, factoryHolder, dto, completion);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    // Runs synchronously through a fresh instance. The scope is cast but dropped by create, and
    // the new instance runs invokeSuspend with Unit as its input.
    return ((CreateAdApiCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
          ResultKt.throwOnFailure(result);
    // Parameters come from the hub and not from the dto directly, so any mapping rules live in
    // createTargetAdParams.
    MapWrapper params = factoryHolder.createTargetAdParams(dto);
    BannerAdView ret = new BannerAdView(activity, params);
    return ret;
  }
}

/*
 * Coroutine body that builds a rewarded video ad. It takes RewardAdFactory's parameters for the
 * dto, adds 5000 under "ad_time_out_key", creates a FullscreenAdWrapper, asks the adapter from
 * AdLoaderFactory for a reward video api bound to the activity, the parameters and that wrapper,
 * stores the api on the wrapper and returns the wrapper.
 */
package ads.task;

import android.app.Activity;

import ad.core.AdLoaderFactory;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ads2.FullscreenAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.RewardAdFactory;
import com.obvavo.core.tool.MapWrapper;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class RewardVideoAdCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

  public final Activity activity;
  public final RewardAdFactory factory;
  public final AdChannelGameDTO dto;
    public RewardVideoAdCoroutine(RewardAdFactory factory,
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
    return new RewardVideoAdCoroutine(factory, activity, dto, completion);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    // create ignores the scope argument, so each call runs a new instance with Unit as its input.
    return ((RewardVideoAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
          ResultKt.throwOnFailure(result);
    // put is chained on the returned MapWrapper, and its result is what reaches
    // createRewardVideoAdApi, so the 5000 entry goes along with the dto parameters.
    MapWrapper params = factory.createTargetAdParams(dto)
            .put("ad_time_out_key", 5000);
    // The wrapper has to be built first, because the api creation call receives it as an argument.
    FullscreenAdWrapper ret = new FullscreenAdWrapper();
      ret.api = AdLoaderFactory.getAdapter()
              .createRewardVideoAdApi(activity, params, ret);
    return ret;
  }
}

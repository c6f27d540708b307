/*
 * Coroutine body that builds an interstitial ad. It turns a dto into parameters through
 * IntersAdFactory, creates an InterstitialAdWrapper, asks the adapter from AdLoaderFactory for an
 * interstitial api bound to the activity, the parameters and that wrapper, stores the api on the
 * wrapper and returns the wrapper.
 */
package ads.task;

import android.app.Activity;

import ad.core.AdLoaderFactory;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ads2.InterstitialAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.core.tool.MapWrapper;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class InterstitialAdCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

  public final Activity activity;
  public final IntersAdFactory factory;
  public final AdChannelGameDTO dto;
  public InterstitialAdCoroutine(IntersAdFactory factory,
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
    return new InterstitialAdCoroutine(factory, activity, dto, completion);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    // create ignores the scope, so every call runs a new instance with Unit as its input.
    return ((InterstitialAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    MapWrapper params = factory.createTargetAdParams(dto);
    // The wrapper has to exist before the api, because createInterstitialAdApi receives it as its
    // third argument.
    InterstitialAdWrapper ret = new InterstitialAdWrapper();
    // The returned api is assigned back onto the same wrapper, so the wrapper holds a reference to
    // it.
    ret.api = AdLoaderFactory.getAdapter()
            .createInterstitialAdApi(activity, params, ret);
    return ret;
  }
}

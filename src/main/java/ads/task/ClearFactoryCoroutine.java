package ads.task;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ads2.BannerAdView;
import com.obvavo.ads.factory3.AdFactoryHub;
import kotlin.Unit;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Takes down every banner, empties the banner map, and empties and hides the activity's container.
 */
public final class ClearFactoryCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final AdFactoryHub factoryHolder;

    public ClearFactoryCoroutine(AdFactoryHub factoryHolder, Activity activity, Continuation completion) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, completion);
        this.factoryHolder = factoryHolder;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored. The copy keeps the same hub and activity.
        return new ClearFactoryCoroutine(factoryHolder, activity, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearFactoryCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any banner is destroyed.
        ResultKt.throwOnFailure(result);
        // Each banner api is taken down (show() on banner apis; destroy() requests one) while the
        // map is still intact. Clearing happens only after the loop, so iteration never sees a
        // change.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) this.factoryHolder.loadedAds.entrySet()) {
            ((BannerAdView) entry.getValue()).api.show();
        }

        this.factoryHolder.loadedAds.clear();
        // The container is cleared even when the map was empty.
        FrameLayout v = AdFactoryHub.getContainer(activity);

        v.removeAllViews();
        // Hidden as GONE, so the emptied container takes no layout space.
        v.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    public final Activity activity;
}

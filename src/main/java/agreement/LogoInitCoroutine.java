package agreement;

import app.common.AppHelper;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavo.core.R;
import com.obvavo.core.component.GameCoreActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LogoInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; the body never reads it.
     */
    public Object scope;
    public final GameCoreActivity activity;

    public LogoInitCoroutine(GameCoreActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        LogoInitCoroutine coroutine = new LogoInitCoroutine(activity,completion);
        coroutine.scope = p1;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts p1 to a scope and p2 to a continuation, builds a fresh instance with create, and
        // runs its body directly with Unit as the resume value.
        return ((LogoInitCoroutine) (Continuation) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        final GameCoreActivity activity = this.activity;
        // The ViewStub is inflated only the first time; on later runs the stored page is made
        // visible again instead, because a ViewStub can be inflated only once.
        if (activity.obvavoLogoPage != null) {
            activity.obvavoLogoPage.setVisibility(View.VISIBLE);

        }else {
            ViewStub inflate = activity.findViewById(R.id.obvavo_game_logo_content);
            activity.obvavoLogoPage = inflate.inflate();
        }
        if (activity.obvavoLogoPage != null) {
            // Any running view animation is cleared. The page then fades to full alpha over 1000
            // ms on an accelerating curve, and at the end a RunnableTask built with the page and 0
            // runs.
            activity.obvavoLogoPage.clearAnimation();

            activity.obvavoLogoPage
                    .animate()
                    .alpha(1.0f)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(1000L)
                    .withEndAction(new RunnableTask(activity.obvavoLogoPage, 0));
        }
        TextView textView = null;
        if (activity.obvavoLogoPage != null) {
            textView = activity.obvavoLogoPage.findViewById(R.id.game_title);
        }
        if (textView != null) {
            textView.setText(AppHelper.getSdkConfig().getGameName());
        }

        TextView copyrightView = activity.findViewById(R.id.copyright_info);
        copyrightView.setText(AppHelper.getSdkConfig().getCopyrightInfo());

        ImageView ageTipsView = null;
        if (activity.obvavoLogoPage != null) {
            ageTipsView = activity.obvavoLogoPage.findViewById(R.id.age_appropriate_tips);
        }
        // Age levels 3, 7, 8, 12, 16 and 18 each pick their own image, and any other level falls
        // back to the age 8 image; for example, a level of 10 shows age_8.
        int type = AppHelper.getSdkConfig().getAgeLevel();
        int imageResId = R.mipmap.age_8;
        switch (type) {
            case 3:
                imageResId = R.mipmap.age_3;
                break;
            case 7:
                imageResId = R.mipmap.age_7;
                break;
            case 8:
                imageResId = R.mipmap.age_8;
                break;
            case 12:
                imageResId = R.mipmap.age_12;
                break;
            case 16:
                imageResId = R.mipmap.age_16;
                break;
            case 18:
                imageResId = R.mipmap.age_18;
                break;
            default:
                break;
        }
        if (ageTipsView != null)
            ageTipsView.setImageResource(imageResId);

        return Unit.INSTANCE;
    }
}

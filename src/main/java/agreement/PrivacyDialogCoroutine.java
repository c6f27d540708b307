/*
 * Coroutine body that opens the terms-and-conditions dialog in variant 2 on a GameCoreActivity.
 * create builds a fresh instance for the same activity and ignores the scope argument. invoke runs
 * invokeSuspend straight away, so the dialog opens in a single step with no suspension point.
 */
package agreement;

import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.dialog.DialogTool;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PrivacyDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GameCoreActivity activity;

    public PrivacyDialogCoroutine(GameCoreActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        return (Continuation) (new PrivacyDialogCoroutine(activity, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PrivacyDialogCoroutine) (Continuation) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown here, and the dialog is then not shown.
        ResultKt.throwOnFailure(result);
        DialogTool.showTermsAndConditionsDialog(activity, 2);
        return Unit.INSTANCE;
    }
}

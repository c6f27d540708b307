/*
 * Animator listener that routes each of six lifecycle events to its own Kotlin function, given at
 * construction, so callers can supply event handlers as lambdas without subclassing.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final Function1<? super Animator, Unit> cancelListener;
    public final Function1<? super Animator, Unit> endListener;
    public final Function1<? super Animator, Unit> pauseListener;
    public final Function1<? super Animator, Unit> repeatListener;
    public final Function1<? super Animator, Unit> resumeListener;
    public final Function1<? super Animator, Unit> startListener;

    /**
     * None of the six may be null: each is invoked without a check, and a null would throw
     * NullPointerException when its event arrives. Pass a no-op lambda for unwanted events.
     */
    public MultiAnimatorListener(Function1<? super Animator, Unit> start, Function1<? super Animator, Unit> end, Function1<? super Animator, Unit> cancel, Function1<? super Animator, Unit> repeat, Function1<? super Animator, Unit> pause, Function1<? super Animator, Unit> resume) {
        this.startListener = start;
        this.endListener = end;
        this.cancelListener = cancel;
        this.repeatListener = repeat;
        this.pauseListener = pause;
        this.resumeListener = resume;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // When a running animator is cancelled, the framework calls onAnimationCancel and then
        // onAnimationEnd, so cancelListener runs before endListener.
        this.cancelListener.invoke(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.endListener.invoke(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorPauseListener
    public void onAnimationPause(Animator animator) {
        // The framework sends pause and resume only to listeners added with addPauseListener, so
        // these two fire only when this object is registered that way too.
        this.pauseListener.invoke(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        this.repeatListener.invoke(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorPauseListener
    public void onAnimationResume(Animator animator) {
        this.resumeListener.invoke(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.startListener.invoke(animator);
    }
}

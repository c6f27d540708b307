package anim

import android.animation.ValueAnimator

/**
 * [ValueAnimator.AnimatorUpdateListener] implementation that delegates to a given
 * [updateListener] function.
 */
internal class AnimatorUpdateAdapter(
        private val updateListener: (ValueAnimator) -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Called on each animation frame; passes the animator unchanged to the function.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        updateListener(animation)
    }
}

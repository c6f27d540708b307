/*
 * Runs a suspending block through a two-step state machine. The first resume starts the block, and
 * the second passes its eventual result on.
 */
package app.coroutine3

import app.coroutine4.RestrictedContinuationImpl
import kotlin.coroutines.Continuation

internal class BlockContinuation(
    completion: Continuation<Any?>,
    private val block: Function1<Continuation<Any?>, Any?>,
) : RestrictedContinuationImpl(completion) {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // If the block suspends, its eventual result comes back as a second resume into
                // the label 1 branch.
                return block.invoke(this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}

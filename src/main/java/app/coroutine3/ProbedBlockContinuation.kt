/*
 * This is the same two-step state machine as the restricted variant. The difference is that its
 * base also receives a coroutine context supplied by the caller.
 */
package app.coroutine3

import app.coroutine4.ContinuationBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ProbedBlockContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function1<Continuation<Any?>, Any?>,
) : ContinuationBase(completion, context) {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // getOrThrow rethrows a failure delivered on the first resume, so the block is
                // never started when resumed with an exception.
                result.getOrThrow()
                return block.invoke(this)
            }
            1 -> {
                label = 2
                // Returns the block's successful value unchanged. Any later resume falls into the
                // else branch and throws.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}

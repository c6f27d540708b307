/*
 * A function object that returns a fresh iterator from the given Sequence on every call.
 */
package app.common

import kotlin.sequences.Sequence

object IteratorFunction : Function1<Sequence<Any?>, Iterator<Any?>> {
	override fun invoke(o: Sequence<Any?>): Iterator<Any?> = o.iterator()
}

/*
 * A function object that returns true exactly when its argument is null.
 */
package app.common

object IsNullPredicate : Function1<Any?, Boolean> {
	override fun invoke(o: Any?): Boolean = null == o
}

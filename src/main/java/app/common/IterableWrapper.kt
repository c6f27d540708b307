/*
 * An Iterable whose iterator depends on kind: 0 walks an ImpressionStats, and any other kind walks
 * an object array.
 */
package app.common

import app.ads.ImpressionStatsIterator

class IterableWrapper(@JvmField val source: Any, @JvmField val kind: Int) : Iterable<Any?> {
	override fun iterator(): Iterator<Any?> {
		return when (kind) {
			0 -> ImpressionStatsIterator(source as ImpressionStats)
			else -> ArrayIterator(source as Array<Any?>)
		}
	}
	
}

/*
 * Walks the source's sequence and passes each element through the source's transformer before
 * returning it; hasNext defers to the sequence.
 */
package app.common

class MappingIterator(@JvmField val source: ImpressionStats) : Iterator<Any?> {
	@JvmField val iterator = source.sequence.iterator()
	
	override fun hasNext(): Boolean {
		return iterator.hasNext()
	}
	
	override fun next(): Any? {
		return source.transformer.invoke(iterator.next())
	}

}

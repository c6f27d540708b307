/*
 * Comparator over Comparable values where direction 0 keeps natural order and any other value
 * reverses it; reversed swaps between the two shared instances instead of wrapping this one.
 */
package app.util

import java.util.Comparator

class OrderComparator(private val direction: Int) : Comparator<Comparable<Any?>> {
    companion object {
        val NATURAL = OrderComparator(0)
        val REVERSE = OrderComparator(1)
    }

    /**
     * Example: 1 against 2 gives a negative result with direction 0 and a positive one otherwise.
     */
    override fun compare(first: Comparable<Any?>, second: Comparable<Any?>): Int {
        return when (direction) {
            0 -> first.compareTo(second)
            else -> second.compareTo(first)
        }
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return when (direction) {
            0 -> REVERSE
            else -> NATURAL
        }
    }
}

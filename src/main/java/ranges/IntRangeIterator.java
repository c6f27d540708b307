/*
 * Yields the ints from first to last by step, with a flag so the end value is returned once and
 * iteration then stops.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int end;
    public boolean hasRemaining;
    public int next;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        // The sign of step sets the direction: 3..1 by -1 has values, but 3..1 by 1 is empty.
        this.hasRemaining = step > 0 ? first <= last : first >= last;
        this.next = this.hasRemaining ? first : last;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Only an exact match with end stops iteration, so end must be reachable from first in
        // whole steps; 1..3 by 1 gives 1, 2, 3.
        if (value != this.end) {
            this.next = this.step + value;
            return value;
        }
        // An empty iterator starts with next equal to end, so its first call throws here.
        if (!this.hasRemaining) {
            throw new NoSuchElementException();
        }
        this.hasRemaining = false;
        return value;
    }
}

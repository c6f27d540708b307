/*
 * Wraps a Kotlin integer progression as a closed range with boxed bounds. A range counts as empty
 * when first exceeds last, and equality and hashing treat every empty range alike.
 */
package ranges;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression implements ClosedRange {
    /**
     * Because first 1 lies above last 0, this shared range is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override // ranges.ClosedRange
    public Comparable getStart() {
        return Integer.valueOf(getFirst());
    }

    @Override // ranges.ClosedRange
    public Comparable getEndInclusive() {
        return Integer.valueOf(getLast());
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // Any two empty ranges are equal whatever their bounds, so 2..1 equals 5..3; step is never
        // compared.
        if (isEmpty() && ((IntRange) obj).isEmpty()) {
            return true;
        }
        IntRange intRange = (IntRange) obj;
        return getFirst() == intRange.getFirst() && getLast() == intRange.getLast();
    }

    @Override
    public int hashCode() {
        // Empty ranges share -1 so the hash agrees with equals; otherwise 1..3 hashes to 1*31+3 =
        // 34.
        if (isEmpty()) {
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}

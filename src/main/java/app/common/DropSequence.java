/*
 * Represents a sequence with its first count elements skipped. Iteration is handed to
 * DropIterator, and drop folds a further skip into a single wrapper when the sum fits in an int.
 */
package app.common;

import java.util.Iterator;

public final class DropSequence implements Sequence, DroppableSequence {

    public final Sequence source;

    public final int count;

    /**
     * A negative count throws, e.g. -3 gives "count must be non-negative, but was -3.".
     */
    public DropSequence(Sequence sequence, int i) {
        this.source = sequence;
        this.count = i;
        if (i >= 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("count must be non-negative, but was ");
        stringBuilder.append(i);
        stringBuilder.append('.');
        throw new IllegalArgumentException(stringBuilder.toString().toString());
    }

    @Override
    public final Sequence drop(int i) {
        // Example: count 5 and drop(2) give one DropSequence over source with count 7. With count
        // Integer.MAX_VALUE, drop(1) wraps below zero, so a new wrapper skips 1 more over this
        // one.
        int total = this.count + i;
        // 相加溢出时在当前序列上再包一层
        return total < 0 ? new DropSequence(this, i) : new DropSequence(this.source, total);
    }

    @Override
    public final Iterator iterator() {
        // DropIterator receives this sequence, so it has both source and count.
        return new DropIterator(this);
    }
}

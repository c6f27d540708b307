/*
 * Bidirectional cursor over a ReadOnlyList that builds on the index shared with IndexedIterator.
 * Moving backward reads through list.get, while add and set always throw
 * UnsupportedOperationException because the list is read-only.
 */
package collections.readonly;

import app.common.IndexedIterator;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends IndexedIterator implements ListIterator {

    public final ReadOnlyList list;

    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(list);

        this.list = list;

        // The start position is checked against the list size before it is stored, so a bad index
        // fails here rather than on the first move.
        ListIndexChecks.checkPositionIndex(index, list.size());
        this.index = index;
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final int nextIndex() {
        return index;
    }
    @Override
    public final Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        // The index is decremented before the read: from index 2 this returns element 1 and leaves
        // index at 1, after which nextIndex reports 1 and previousIndex reports 0.
        return list.get(--index);
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

/*
 * Fixed window over another ReadOnlyList in which element i of the view is element offset + i of
 * the backing list.
 */
package collections.readonly;

import java.util.RandomAccess;

public final class ReadOnlySubList extends ReadOnlyList implements RandomAccess {

    public final ReadOnlyList list;
    public final int offset;
    public final int size;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        super(0);
        this.list = list;
        this.offset = fromIndex;

        // The range is validated against the backing size before the size is computed; for
        // example, fromIndex 2 and toIndex 5 give size 3, and get(1) then reads list.get(3).
        ListIndexChecks.checkRangeIndexes(fromIndex, toIndex, list.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index){
        // The index is checked against this view's size, not the backing list's, so a read past
        // the window is rejected even when the backing list has more elements.
        ListIndexChecks.checkElementIndex(index, size);
        return list.get(offset + index);
    }

    @Override
    public final int getSize() {
        return size;
    }
}

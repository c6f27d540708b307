/*
 * Holds one shared, element-free sequence; dropping any count returns the same INSTANCE and
 * iteration always uses Kotlin's EmptyIterator.
 */
package app.common;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

//只读空实现类
public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Sequence drop(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}

/*
 * Abstract list base whose final remove(int) and size() forward to the subclass hooks removeAt and
 * getSize. It also carries the Kotlin mutable-list marker.
 */
package collections.readonly;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class ReadOnlyAbstractList extends AbstractList implements List, KMutableList {

    public ReadOnlyAbstractList() {}

    @Override
    public final Object remove(int index){
        return removeAt(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public abstract Object removeAt(int index);

    /**
     * 元素数量
     */
    public abstract int getSize();

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public ReadOnlyAbstractList(int i) {}
}

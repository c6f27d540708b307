/*
 * Abstract set base whose final size() returns the subclass's getSize(), marked with the Kotlin
 * mapped marker.
 */
package collections.readonly;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ReadOnlyAbstractSet extends AbstractSet implements Set, KMappedMarker {

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

}

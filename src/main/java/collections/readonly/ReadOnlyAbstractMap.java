package collections.readonly;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Abstract map base whose final entrySet, keySet, size and values forward to getEntries, getKeys,
 * getSize and getValues. getValues may be overridden; by default it returns AbstractMap's values
 * view, which iterates entrySet and therefore getEntries.
 */
public abstract class ReadOnlyAbstractMap extends AbstractMap implements Map, KMappedMarker {

    public abstract Set getEntries();

    @Override
    public final Set<Entry<Object, Object>> entrySet() {
        return getEntries();
    }

    public Collection<Object> getValues() {
        return super.values();
    }

    public abstract Set getKeys();

    @Override
    public final Set<Object> keySet() {
        return getKeys();
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<Object> values() {
        return getValues();
    }
}
